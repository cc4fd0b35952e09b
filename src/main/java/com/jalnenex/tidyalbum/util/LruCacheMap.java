/*
 * Stores ExpiringCache's entries. The map is always built in access order, and removeEldestEntry,
 * which LinkedHashMap calls after each put, drops the eldest entry either when the map is full or
 * when that entry is older than the owner's timeoutMillis.
 */
package com.jalnenex.tidyalbum.util;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruCacheMap<KEY, VALUE> extends LinkedHashMap<KEY, VALUE> {
	
	boolean limitBySize;
    int maxSize;
    CacheListener <KEY, VALUE> listener;
	final ExpiringCache owner;
	
	LruCacheMap(
			ExpiringCache outer, 
			int initialCapacity, 
			boolean accessOrder, 
			int maxSize) {
		
		// true selects access order, so the eldest entry is the one read or written longest ago.
		super(initialCapacity, 0.75f, true);
		
		this.owner = outer;
		// limitBySize takes the constructor's accessOrder flag, so size eviction applies only when
		// ExpiringCache passes true.
		this.limitBySize = accessOrder;
		this.maxSize = maxSize;
		this.listener = null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final boolean removeEldestEntry(
		Map.Entry<KEY, VALUE> eldest) {

		boolean remove = false;
		
		// Checked after insertion: with maxSize 5, adding the fifth entry makes size 5 and evicts
		// the eldest, leaving four.
		if (limitBySize && size() >= maxSize) {
			remove = true;
			if(this.listener != null) {
				eldest.getKey();
				Object removedValue = ((CacheEntry<?>)eldest.getValue()).value;
			}
		}
		else {
			long timestamp = ((CacheEntry<VALUE>)eldest.getValue()).timestamp;		
			// Age eviction looks only at the eldest entry, so at most one expired entry goes per
			// put.
			if((System.currentTimeMillis() - timestamp) > this.owner.timeoutMillis) {
				remove = true;
				if(this.listener != null) {
					eldest.getKey();
					Object removedValue = ((CacheEntry<?>)eldest.getValue()).value;
				}
			}
		}
		
		return remove;
	}	
}
