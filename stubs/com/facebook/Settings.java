/*
 * Stand-in for Facebook's install ping (the SDK is not served): the call runs and nothing is sent.
 */
package com.facebook;

import android.content.Context;

public final class Settings {

    public static void publishInstallAsync(Context context, String applicationId) {
    }
}
