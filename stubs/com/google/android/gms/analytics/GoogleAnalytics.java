/*
 * Stand-in for Google Analytics v4 (play-services-analytics is not served). It lets the app's calls run and sends nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
