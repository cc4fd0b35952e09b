/*
 * Builds one Photo from the cursor's current row, reading columns 0 through 27 in a fixed order.
 * The query must select exactly these twenty-eight columns in this sequence, because any shift
 * assigns values to the wrong fields.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;

import com.jalnenex.tidyalbum.data.model.Photo;

// Maps a cursor row to a photo by column position.
final class PhotoRowMapper2 implements RowMapper<Photo> {

    @Override
    public final Photo mapRow(Cursor c) {
        // The method never moves the cursor, so the caller must have it positioned on a row.
        final Photo photo = new Photo();

        photo.id = c.getLong(0);
        photo.thumbPath = c.getString(1);
        photo.cacheKey = c.getString(2);
        photo.title = c.getString(3);
        photo.displayName = c.getString(4);
        photo.mimeType = c.getString(5);
        // Latitude and longitude are read as doubles. Integer-typed columns are read with getInt,
        // and timestamp-like columns with getLong.
        photo.latitude = c.getDouble(6);
        photo.longitude = c.getDouble(7);
        photo.url = c.getString(8);
        photo.orientation = c.getInt(9);
        photo.description = c.getString(10);
        photo.dateTaken = c.getLong(11);
        photo.addedAt = c.getLong(12);
        photo.modifiedAt = c.getLong(13);
        photo.position = c.getLong(14);
        photo.duration = c.getLong(15);
        photo.width = c.getInt(16);
        photo.height = c.getInt(17);
        // size is read with getInt, unlike the other long-valued columns.
        photo.size = c.getInt(18);
        photo.source = c.getString(19);
        photo.type = c.getString(20);
        photo.thumbType = c.getString(21);
        photo.extra = c.getString(22);
        photo.uploadTag = c.getString(23);
        photo.hash = c.getString(24);
        photo.cloudId = c.getString(25);
        photo.syncTag = c.getString(26);
        photo.localPath = c.getString(27);

        return photo;
    }

}
