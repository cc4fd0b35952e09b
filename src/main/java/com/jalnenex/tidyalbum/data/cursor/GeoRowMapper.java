package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;

import com.jalnenex.tidyalbum.data.model.Photo;

/**
 * Reads only the id and the coordinates. Columns 1 to 3 of the row are skipped.
 */
final class GeoRowMapper implements RowMapper<Photo> {

    @Override
    public final Photo mapRow(Cursor cursor) {
        Photo photo = new Photo();
        photo.id = cursor.getLong(0);
        photo.latitude = cursor.getDouble(4);
        photo.longitude = cursor.getDouble(5);
        return photo;
    }
}
