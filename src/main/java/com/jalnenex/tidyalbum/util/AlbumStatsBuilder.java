/*
 * Summarizes each photo group as one SortKey. rank is the group's position, index its photo count,
 * minStamp and maxStamp the lowest and highest time, minValue and maxValue the mean latitude and
 * longitude, and stamp a representative time. The three builders repeat one accumulation loop and
 * differ in the extra fields they set and where the time comes from.
 */
package com.jalnenex.tidyalbum.util;

import com.jalnenex.tidyalbum.data.model.Attachment;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.SortKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AlbumStatsBuilder {
	/**
	 * Also copies the group's Attachment type into startIndex, and its name into key for type 0
	 * only. The map lookup uses List equality, so each group must equal its key element by
	 * element.
	 */
	public static List<SortKey> buildGroupsByMap(Map<List<Photo>, Attachment> map, List<List<Photo>> groups) {
		List<SortKey> keys = new ArrayList <SortKey>();
		// Any exception ends the loop, for example a group with no map entry making attachment
		// null; the keys already built for earlier groups are still returned.
		try {
	 		for(int i = 0; i < groups.size(); i++) {	
	 			// earliest starts high and latest at 0, so the first timestamp replaces both; a
	 			// group without timestamps keeps these starting values.
	 			long time, earliest = 9999999999L, latest = 0L, sum = 0L;
	 			int time_count = 0;
	 			double lat, lng, lat_sum = 0.0, lng_sum = 0.0;
	 			int lat_lng_count = 0;	
	 			List<Photo> list = groups.get(i);
	 			Attachment attachment = map.get(list);
	 			int key_type = attachment.type;
	 			for(int j = 0; j < list.size(); j++) {
	 				Photo mediaItem = list.get(j);
	 				lat = mediaItem.latitude;
	 				lng = mediaItem.longitude;
	 				// Only photos whose latitude and longitude are both nonzero count toward the
	 				// means.
	 				if(lat != 0.0 && lng != 0.0) { 
	 					lat_lng_count ++;
	 					lat_sum += lat;
	 					lng_sum += lng;
	 				}
	 				time = mediaItem.dateTaken;
	 				if(time != 0L) {
		 				time_count ++;	 					 				
		 				// Divided by 1000 before summing: dateTaken 2000 and 6000 give 2 and 6, so
		 				// earliest 2, latest 6, stamp (2+6)/2 = 4.
		 				time = time / 1000L; 
		 				sum += time;
		 				if(time < earliest) earliest = time;
		 				if(time > latest) latest = time;
	 				}
	 			}
	 			SortKey sortKey = new SortKey();
			 	sortKey.rank = i;
			 	sortKey.startIndex = key_type;
			 	sortKey.index = list.size();
			 	sortKey.minStamp = earliest;
			 	sortKey.maxStamp = latest;
			 	if(key_type == 0) {
			 		sortKey.key = attachment.name;
			 	}
			 	// With no located photos the sums stay 0, so the SortKey defaults remain and a
			 	// zero count is never divided by.
			 	if(lat_sum != 0.0) {
			 		sortKey.minValue = lat_sum / lat_lng_count;
			 	}
			 	if(lng_sum != 0.0) { 
			 		sortKey.maxValue = lng_sum / lat_lng_count; 
			 	}
			 	if(sum != 0L) {
				 	sortKey.stamp = sum / time_count;
			 	}
			 	keys.add(sortKey);
	 		}
		} catch(Exception e) {
 			e.getMessage();
		}
		return keys;		
	}
	
	/**
	 * Stores the caller's kind and time anchor in kind and endIndex instead of attachment data.
	 */
	public static List<SortKey> buildGroups(int key_kind, int key_timeanchor, List<List<Photo>> groups) {
		List<SortKey> keys = new ArrayList <SortKey>();
		try {
	 		for(int i = 0; i < groups.size(); i++) {	
	 			long time, earliest = 9999999999L, latest = 0L, sum = 0L;
	 			int time_count = 0;
	 			double lat, lng, lat_sum = 0.0, lng_sum = 0.0;
	 			int lat_lng_count = 0;	
	 			List<Photo> list = groups.get(i);
	 			for(int j = 0; j < list.size(); j++) {
	 				Photo mediaItem = list.get(j);
	 				lat = mediaItem.latitude;
	 				lng = mediaItem.longitude;
	 				if(lat != 0.0 && lng != 0.0) { 
	 					lat_lng_count ++;
	 					lat_sum += lat;
	 					lng_sum += lng;
	 				}
	 				time = mediaItem.dateTaken;
	 				if(time != 0L) {
		 				time_count ++;	 					 				
		 				time = time / 1000L; 
		 				sum += time;
		 				if(time < earliest) earliest = time;
		 				if(time > latest) latest = time;
	 				}
	 			}
	 			SortKey sortKey = new SortKey();
			 	sortKey.rank = i;
			 	sortKey.kind = key_kind;
			 	sortKey.endIndex = key_timeanchor;
			 	sortKey.index = list.size();
			 	sortKey.minStamp = earliest;
			 	sortKey.maxStamp = latest;
			 	if(lat_sum != 0.0) {
			 		sortKey.minValue = lat_sum / lat_lng_count;
			 	}
			 	if(lng_sum != 0.0) { 
			 		sortKey.maxValue = lng_sum / lat_lng_count; 
			 	}
			 	if(key_kind == 1) {
			 		// One-hour and six-hour anchors use the midpoint of the time range instead of the average
			 		if(key_timeanchor == 3600L
			 			|| key_timeanchor == 21600L) {
			 			// Integer midpoint: earliest 2 and latest 7 give 4. With no timestamps
			 			// latest is still 0, so stamp stays unset.
			 			if(earliest != 0L && latest != 0L) {
			 				sortKey.stamp = (earliest + latest) / 2;
			 			}
				 	} else if(sum != 0L) {
					 	sortKey.stamp = sum / time_count;
				 	}		 			
			 	} else if(sum != 0L) {
				 	sortKey.stamp = sum / time_count;
			 	}
			 	keys.add(sortKey);
	 		}
		} catch(Exception e) {
 			e.getMessage();
		}
		return keys;		
	}		
	
	/**
	 * Takes each photo's duration, not dateTaken, as its time, skips coordinates, and fixes kind
	 * to 1 and endIndex to 6.
	 */
	public static List<SortKey> buildGroupsByDate(List<List<Photo>> groups) {
		List<SortKey> keys = new ArrayList <SortKey>();
		try {
	 		for(int i = 0; i < groups.size(); i++) {	
	 			long time, ltime, earliest = 9999999999L, latest = 0L, sum = 0L;
	 			int time_count = 0;
	 			List<Photo> list = groups.get(i);
	 			for(int j = 0; j < list.size(); j++) {
	 				Photo mediaItem = list.get(j);
	 				ltime = mediaItem.duration;
	 				if(ltime != 0L) {
	 					time = ltime;
		 				time_count ++;	 					 				
		 				time = time / 1000L; 
		 				sum += time;
		 				if(time < earliest) earliest = time;
		 				if(time > latest) latest = time;
	 				}
	 			}
	 			SortKey sortKey = new SortKey();
			 	sortKey.rank = i;
			 	sortKey.kind = 1;
			 	sortKey.endIndex = 6;
			 	sortKey.index = list.size();
			 	sortKey.minStamp = earliest;
			 	sortKey.maxStamp = latest;
			 	if(sum != 0L) {
				 	sortKey.stamp = sum / time_count;
			 	}
			 	keys.add(sortKey);
	 		}
		} catch(Exception e) {
 			e.getMessage();
		}
		return keys;		
	}
}
