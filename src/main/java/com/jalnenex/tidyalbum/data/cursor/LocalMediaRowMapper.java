/*
 * Builds a type 1 CacheEntry from five positional columns; url is set to an empty string rather
 * than read from the row.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;

import com.jalnenex.tidyalbum.data.model.CacheEntry;

final class LocalMediaRowMapper implements RowMapper<CacheEntry> {

    @Override
    public final CacheEntry mapRow(Cursor cursor) {
        CacheEntry obj = new CacheEntry();
        obj.fetchedAt = cursor.getLong(0);
        obj.albumId = cursor.getString(1);
        obj.path = cursor.getString(2);
        obj.url = "";
        obj.photoId = cursor.getString(3);
        obj.label = cursor.getString(4);
        obj.type = 1;
        return obj;
    }
}
