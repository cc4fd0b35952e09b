/*
 * Declares no methods; LruCacheMap keeps a field of this type.
 */
package com.jalnenex.tidyalbum.util;

public interface CacheListener<KEY, VALUE> {
}
