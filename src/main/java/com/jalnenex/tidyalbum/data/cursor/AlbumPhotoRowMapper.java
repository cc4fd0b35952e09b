/*
 * Reads six columns by position into a CacheEntry: album id, fetch time, photo id, path, url and
 * label.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;

import com.jalnenex.tidyalbum.data.model.CacheEntry;

/**
 * Maps rows into cache entries of type 2.
 */
final class AlbumPhotoRowMapper implements RowMapper<CacheEntry> {

    @Override
    public final CacheEntry mapRow(Cursor cursor) {
        // Never returns null, so queryList keeps every row.
        CacheEntry obj = new CacheEntry();
        obj.albumId = cursor.getString(0);
        obj.fetchedAt = cursor.getLong(1);
        obj.photoId = cursor.getString(2);
        obj.path = cursor.getString(3);
        obj.url = cursor.getString(4);
        obj.label = cursor.getString(5);
        obj.type = 2;
        return obj;
    }
}
