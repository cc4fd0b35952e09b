/*
 * Sends events and screen views through a Google Analytics Tracker, doing nothing when
 * Globals.DEBUG is true and ignoring any exception the tracker throws.
 */
package com.jalnenex.tidyalbum.util;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import com.jalnenex.tidyalbum.Globals;

public final class AnalyticsTracker {

	public static void sendEvent(Tracker tracker, String category, String action, String label, long value) {
		if(!Globals.DEBUG) {
			try {				
				tracker.send(new HitBuilders.EventBuilder()
						.setCategory(category)
						.setAction(action)
						.setLabel(label)
						.setValue(value)
						.build());
			} catch(Exception ex) { }
		}
	}

	public static void sendScreenView(Tracker tracker, String screen) {

		if(!Globals.DEBUG) {
			try {
				// The screen name is set on the tracker first so the screen-view hit built next
				// carries it.
				tracker.setScreenName(screen);
				tracker.send(new HitBuilders.AppViewBuilder().build());
			} catch(Exception ex) { }
		}
	}

}
