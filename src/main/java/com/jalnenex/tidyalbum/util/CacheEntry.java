/*
 * Holds a cached value with a millisecond timestamp of its creation or last read.
 */
package com.jalnenex.tidyalbum.util;

final class CacheEntry<T> {
    long timestamp;
    T value;

    CacheEntry(T value){
        this.timestamp = System.currentTimeMillis();
        this.value = value;
    }

}
