/*
 * When an album is picked, returns the album's id and title along with the activity's current
 * swipePosition under result code -1, which is RESULT_OK. It then finishes the activity and plays
 * a fade-in and slide-out-right transition.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Intent;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Album;

final class SelectAlbumResultListener
        implements AlbumSelectListener {

    public void onAlbumSelected(final int position, final Object item) {
        final Album album = (Album)item;
        Intent intent = new Intent();
        intent.putExtra("albumNo", album.id);
        intent.putExtra("newAlbumTitle", album.title);
        intent.putExtra("swipePosition", activity.swipePosition);
        activity.setResult(-1, intent);
        activity.finish();
        String s = (new StringBuilder()).append("-----------------------------------").append(position).toString();
        // Called right after finish, which is the point where Android applies an activity's exit
        // animation.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }

    SelectAlbumResultListener(SelectAlbumActivity selectalbumactivity) {
        activity = selectalbumactivity;
    }

    final SelectAlbumActivity activity;
}
