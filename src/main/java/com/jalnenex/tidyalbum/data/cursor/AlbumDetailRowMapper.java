/*
 * Copies 21 album columns into an Album by position, in the order AlbumDatabase2.albumColumns
 * lists them: index 0 is the row id, 1 aid goes into albumId, 14 photo_cnt into photoCount.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.database.Cursor;

import com.jalnenex.tidyalbum.data.model.Album;

final class AlbumDetailRowMapper implements RowMapper<Album> {

    @Override
    public final Album mapRow(Cursor cursor) {
        Album obj = new Album();
        obj.id = cursor.getLong(0);
        obj.albumId = cursor.getString(1);
        obj.legacyCover = cursor.getString(2);
        obj.legacyTitle = cursor.getString(3);
        obj.title = cursor.getString(4);
        obj.description = cursor.getString(5);
        // Column 6 is status in that order, stored here as source.
        obj.source = cursor.getString(6);
        obj.type = cursor.getString(7);
        obj.networkType = cursor.getString(8);
        obj.coverTag = cursor.getString(9);
        obj.backupFlag = cursor.getString(10);
        obj.autoBackup = cursor.getString(11);
        obj.syncFlag = cursor.getString(12);
        obj.syncMode = cursor.getString(13);
        obj.photoCount = cursor.getInt(14);
        obj.createdAt = cursor.getLong(15);
        obj.lastPhotoTime = cursor.getLong(16);
        obj.modifiedAt = cursor.getLong(17);
        obj.coverId = cursor.getString(18);
        obj.coverUrl = cursor.getString(19);
        obj.sortIndex = cursor.getInt(20);
        return obj;
    }
}
