/*
 * Reports whether Wi-Fi or mobile data is connected, returning false when neither is or a lookup
 * throws.
 */
package com.jalnenex.tidyalbum.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
	
	public static boolean isNetworkConnected(Context context) {
		boolean is_network_connected = false;
		try {			
	    	ConnectivityManager con_manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	  	  	NetworkInfo mobile = con_manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    	NetworkInfo wifi = con_manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		    if (wifi != null && wifi.isConnected()) {
		      is_network_connected = true; 
		    } else {
		      is_network_connected = false;
		    }
		    // This check runs after Wi-Fi and can only set true, so either connection is enough.
		    if(mobile != null && mobile.isConnected()) {
		      is_network_connected = true;
		    }
		} catch(Exception e) {
 			e.getMessage();
		}
		return is_network_connected;
	}
	
}
