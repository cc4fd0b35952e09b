/*
 * Reads the device's last known location as {latitude, longitude}, preferring the GPS provider
 * over the network one.
 */
package com.jalnenex.tidyalbum.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationUtils {
	public static double[] getLastKnownLocation(Context context) {
		// -1 values when no location is known
		double[] latLng = new double[] { -1.0, -1.0 }; 
		try {
		    // Any exception, such as a SecurityException when location permission is missing,
		    // leaves the -1 pair.
		    LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);		    
		    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		    if(location != null) {
		        latLng = new double[] { location.getLatitude(), location.getLongitude() };
		    } else {
		    	// Network is asked only when GPS has no cached fix, so an older GPS fix wins over
		    	// a newer network one.
		    	location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		        if(location != null) {
		        	latLng = new double[] { location.getLatitude(), location.getLongitude() };
		        }
		    }
		 } catch (Exception e) { 
		 	e.getMessage();
		 }
		return latLng;
	}
}
