/*
 * Wraps Flurry calls for event logging and session start and end, skipping them when Globals.DEBUG
 * is true and ignoring any exception.
 */
package com.jalnenex.tidyalbum.util;

import android.content.Context;

import com.jalnenex.tidyalbum.Globals;
import com.flurry.android.FlurryAgent;

public final class FlurryUtils {

	public static void logEvent(String id) {		
		if(!Globals.DEBUG) {
			try {
				FlurryAgent.logEvent(id);
			} catch(Exception ex) { }			
		}
	}

	/**
	 * Pair with endSession for the same context.
	 */
	public static void startSession(Context context) {
		if(!Globals.DEBUG) {
			try {
				FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
			} catch(Exception ex) { }
		}
	}

	public static void endSession(Context context) {
		if(!Globals.DEBUG) {
			try {
				FlurryAgent.onEndSession(context);
			} catch(Exception ex) { }
		}
	}



}
