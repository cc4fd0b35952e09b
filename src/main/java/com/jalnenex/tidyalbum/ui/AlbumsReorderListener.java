/*
 * When the grid reports an item moved between positions, makes the same move in activity.albums,
 * renumbers sortIndex in list order and saves that order through PhotoDataRepository.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.common.ui.views.PositionListener;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.model.Album;

import java.util.Collections;
import java.util.Iterator;

final class AlbumsReorderListener implements PositionListener {
    final AlbumsActivity activity;

    AlbumsReorderListener(AlbumsActivity albumactivity) {
        this.activity = albumactivity;
    }

    public final void onPositionChanged(int fromPosition, int toPosition) {
        // Moves the item one slot at a time by adjacent swaps; from 1 to 3 swaps 1 and 2, then 2
        // and 3. A target equal to the list size moves the item to the end in one step. Equal
        // positions skip the loop.
        for (int cursor = fromPosition; cursor != toPosition; ) {
            if (toPosition == activity.albums.size()) {
                activity.albums.add(activity.albums.remove(cursor));
                cursor = toPosition;
            } else {
                if (cursor < toPosition) {
                    Collections.swap(activity.albums, cursor, cursor + 1);
                    cursor = cursor + 1;
                } else {
                    if (cursor > toPosition) {
                        Collections.swap(activity.albums, cursor, cursor - 1);
                        cursor = cursor - 1;
                    }
                }
            }
        }

        // After this loop sortIndex runs from 1 to n in list order: with three albums, the first
        // gets 1 and the last 3.
        int sortIndex = 1;
        Album album;
        for (Iterator<Album> iterator = activity.albums.iterator(); iterator.hasNext(); album.sortIndex = sortIndex++) {
            album = iterator.next();
        }

        PhotoDataRepository.getInstance().updateAlbumOrder(activity.albums);
    }
}
