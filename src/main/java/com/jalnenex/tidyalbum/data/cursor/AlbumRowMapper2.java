/*
 * Builds one AlbumItem from the row the cursor currently points at, reading columns 0 through 12
 * in a fixed order. The query that produced the cursor must select exactly these thirteen columns
 * in this order.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;

import com.jalnenex.tidyalbum.data.model.AlbumItem;

// Maps a cursor row to an album item by column position.
final class AlbumRowMapper2 implements RowMapper<AlbumItem> {

    @Override
    public final AlbumItem mapRow(Cursor c) {
        final AlbumItem item = new AlbumItem();

        // The method never moves the cursor, so the caller must position it on a valid row first.
        item.id = c.getLong(0);
        item.photoId = c.getString(1);
        item.thumbPath = c.getString(2);
        item.albumId = c.getString(3);
        item.legacyTitle = c.getString(4);
        item.position = c.getLong(5);
        item.addedAt = c.getLong(6);
        item.dateTaken = c.getLong(7);
        item.photoUrl = c.getString(8);
        item.title = c.getString(9);
        // sortIndex is the only numeric column read as an int rather than a long.
        item.sortIndex = c.getInt(10);
        item.hash = c.getString(11);
        item.extra = c.getString(12);

        return item;
    }

}
