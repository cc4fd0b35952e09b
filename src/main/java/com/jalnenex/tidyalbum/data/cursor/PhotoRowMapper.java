/*
 * Copies a 29-column media-photo row into a Photo by position. Indices 0 to 27 follow the order of
 * AlbumDatabase2.mediaColumns, e.g. 14 date_registered goes into position and 19 status into
 * source, and index 28 sets the favorite flag.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;

import com.jalnenex.tidyalbum.data.model.Photo;

/**
 * Enables mapping rows into photo objects
 */
final class PhotoRowMapper implements RowMapper<Photo> {

    @Override
    public final Photo mapRow(Cursor cursor) {
        Photo obj = new Photo();
        obj.id = cursor.getLong(0);
        obj.thumbPath = cursor.getString(1);
        obj.cacheKey = cursor.getString(2);
        obj.title = cursor.getString(3);
        obj.displayName = cursor.getString(4);
        obj.mimeType = cursor.getString(5);
        obj.latitude = cursor.getDouble(6);
        obj.longitude = cursor.getDouble(7);
        obj.url = cursor.getString(8);
        obj.orientation = cursor.getInt(9);
        obj.description = cursor.getString(10);
        obj.dateTaken = cursor.getLong(11);
        obj.addedAt = cursor.getLong(12);
        obj.modifiedAt = cursor.getLong(13);
        obj.position = cursor.getLong(14);
        obj.duration = cursor.getLong(15);
        obj.width = cursor.getInt(16);
        obj.height = cursor.getInt(17);
        obj.size = cursor.getInt(18);
        obj.source = cursor.getString(19);
        obj.type = cursor.getString(20);
        obj.thumbType = cursor.getString(21);
        obj.extra = cursor.getString(22);
        obj.uploadTag = cursor.getString(23);
        obj.hash = cursor.getString(24);
        obj.cloudId = cursor.getString(25);
        obj.syncTag = cursor.getString(26);
        obj.localPath = cursor.getString(27);
        // getInt returns a primitive that is boxed here, so tempInt is never null; favorite is
        // true for any non-zero value, e.g. 1 gives true and 0 gives false.
        Integer tempInt = cursor.getInt(28);
        obj.favorite = tempInt == null || tempInt != 0;
        return obj;
    }
}
