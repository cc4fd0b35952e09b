/*
 * Plain mutable record of cache fields; type, expiresAt and fetchedAt start at -1.
 */
package com.jalnenex.tidyalbum.data.model;

public final class CacheEntry {
    public String key;
    public String url;
    public String path;
    public String label;
    public int type = -1;
    public String photoId;
    public String albumId;
    public long expiresAt = -1;
    public long fetchedAt = -1;
    public int size;
}
