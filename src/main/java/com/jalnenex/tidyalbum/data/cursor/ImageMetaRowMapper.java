/*
 * Copies seven positional columns into a PhotoInfo: photo id, path, mime type, width, height,
 * orientation and thumbnail type, with no filtering.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;

import com.jalnenex.tidyalbum.data.model.PhotoInfo;

final class ImageMetaRowMapper implements RowMapper<PhotoInfo> {

    @Override
    public final PhotoInfo mapRow(Cursor cursor) {
        PhotoInfo obj = new PhotoInfo();
        obj.photoId = cursor.getString(0);
        obj.path = cursor.getString(1);
        obj.mimeType = cursor.getString(2);
        obj.width = cursor.getInt(3);
        obj.height = cursor.getInt(4);
        obj.orientation = cursor.getInt(5);
        obj.thumbType = cursor.getString(6);
        return obj;
    }
}
