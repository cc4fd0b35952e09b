/*
 * Reads six positional columns into a CacheEntry, starting with the expiry time and album id.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;

import com.jalnenex.tidyalbum.data.model.CacheEntry;
import com.jalnenex.tidyalbum.util.StringUtils;

/**
 * Maps rows into cache entries of type 0.
 */
final class AlbumRowMapper implements RowMapper<CacheEntry> {

    @Override
    public final CacheEntry mapRow(Cursor cursor) {
        CacheEntry obj = new CacheEntry();
        obj.type = 0;
        obj.expiresAt = cursor.getLong(0);
        obj.albumId = cursor.getString(1);
        obj.size = cursor.getInt(2);
        obj.key = cursor.getString(3);
        obj.photoId = cursor.getString(4);
        obj.label = cursor.getString(5);
        // Rows whose album id is exactly "1" or "2" become null, which queryList drops; e.g. "1"
        // gives null, "12" gives an entry.
        if (StringUtils.isEqual(obj.albumId, "1") || StringUtils.isEqual(obj.albumId, "2")) {
            return null;
        }
        return obj;
    }
}
