package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;

import com.jalnenex.tidyalbum.data.model.Photo;

/**
 * Reads only the id and the coordinates (columns 6 and 7 of msPhotoColumns).
 */
final class GeoRowMapper implements RowMapper<Photo> {

    @Override
    public final Photo mapRow(Cursor cursor) {
        Photo photo = new Photo();
        photo.id = cursor.getLong(0);
        photo.latitude = cursor.getDouble(6);
        photo.longitude = cursor.getDouble(7);
        return photo;
    }
}
