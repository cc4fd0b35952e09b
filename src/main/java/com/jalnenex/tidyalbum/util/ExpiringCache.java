/*
 * Caches values for a set time, with put and get serialized on one lock object. Each value is
 * wrapped in a CacheEntry carrying a timestamp. Eviction happens inside LruCacheMap when put runs:
 * by entry count in the byte-argument mode, otherwise by age against timeoutMillis. get does not
 * check age itself.
 */
package com.jalnenex.tidyalbum.util;

import java.util.HashMap;

public final class ExpiringCache<KK, VV> {
	
	private Object lock = new Object();

	private HashMap<KK, CacheEntry<VV>> cache;
	
	private boolean accessOrder = false;	
	long timeoutMillis;
	
	public ExpiringCache() {
		// 300000 ms is five minutes, with room for 128 entries.
		this(300000, 128);
	}
	
	public ExpiringCache(long timeout, int size) {
		this(timeout, size, false);
	}
	
	public ExpiringCache(byte specialMode) {		
		// The argument's value is not read; this mode evicts by size, with maxSize 5 and a
		// ten-minute timeout.
		this((10 * 60 * 1000), 5, true);
	}

	private ExpiringCache(
			long timeoutMillis, 
			int maxSize, 
			boolean accessOrder) {
		
		this.accessOrder = accessOrder;
        this.timeoutMillis = timeoutMillis;
        cache = new LruCacheMap<KK, CacheEntry<VV>>
        		(this, maxSize+1, accessOrder, maxSize);
	}
	
	public final void put(KK key, VV value) {
		synchronized(lock){
			cache.put(key, new CacheEntry<VV>(value));
		}
	}

	public final VV get(KK key) {
		VV value = null;		
		
		synchronized(lock){
			CacheEntry<VV> entry = cache.get(key);
			if(entry == null) {
				return null;
			}
			else {
				// Reading refreshes the timestamp, so an entry that keeps being read is not aged
				// out.
				entry.timestamp = System.currentTimeMillis();
			}		
			value = (entry == null ? null : entry.value);
		}
		return value;
	}
}
