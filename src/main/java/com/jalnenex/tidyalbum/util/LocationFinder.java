/*
 * Returns the photo farthest from a point by GeoDistance.distanceMeters, or null when the list is
 * empty or no distance exceeds zero.
 */
package com.jalnenex.tidyalbum.util;

import com.jalnenex.tidyalbum.data.model.Photo;

import java.util.List;

public final class LocationFinder {
	public static Photo findFarthest(double latitude, double longitude, List<Photo> photos) {
		Photo chosen = null;
		double distance, maxDistance = 0.0;
		try {
	 		for(Photo p : photos) { 			
 				distance = GeoDistance.distanceMeters(latitude, longitude, p.latitude, p.longitude);
	 			// The strict comparison keeps the earlier photo when two are equally far.
	 			if(distance > maxDistance) {
	 				maxDistance = distance;
	 				chosen = p;
	 			}
	 		}
		} catch(Exception e) {
 			e.getMessage();
		}
		return chosen;		
	}
}
