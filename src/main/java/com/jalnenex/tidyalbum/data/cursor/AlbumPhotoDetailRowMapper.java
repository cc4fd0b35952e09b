/*
 * Copies a 13-column album-photo row into an AlbumItem by position, in the order
 * AlbumDatabase2.albumPhotoColumns lists; e.g. index 1 pid becomes photoId and 6 date_assigned
 * becomes addedAt.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;

import com.jalnenex.tidyalbum.data.model.AlbumItem;

final class AlbumPhotoDetailRowMapper implements RowMapper<AlbumItem> {

    @Override
    public final AlbumItem mapRow(Cursor cursor) {
        AlbumItem obj = new AlbumItem();
        obj.id = cursor.getLong(0);
        obj.photoId = cursor.getString(1);
        obj.thumbPath = cursor.getString(2);
        obj.albumId = cursor.getString(3);
        obj.legacyTitle = cursor.getString(4);
        obj.position = cursor.getLong(5);
        obj.addedAt = cursor.getLong(6);
        obj.dateTaken = cursor.getLong(7);
        obj.photoUrl = cursor.getString(8);
        obj.title = cursor.getString(9);
        obj.sortIndex = cursor.getInt(10);
        // Indices 11 and 12 are memo and favoriteyn, which updateAlbumPhotos writes back from hash
        // and extra.
        obj.hash = cursor.getString(11);
        obj.extra = cursor.getString(12);
        return obj;
    }
}
