/*
 * Ends the album picker with a result. obj is cast to Album, so anything else throws
 * ClassCastException. Its id goes back as the "albumNo" extra with RESULT_OK, and the activity
 * finishes with fade-in and slide-down animations.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Intent;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Album;

final class SelectAlbumToMoveResultListener implements AlbumSelectListener {
    final SelectAlbumToMoveActivity activity;

    SelectAlbumToMoveResultListener(SelectAlbumToMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAlbumSelected(int pos, Object obj) {
        Album sel = (Album)obj;

        Intent result = new Intent();
        result.putExtra("albumNo", sel.id);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
        String random_string = (new StringBuilder()).append("-----------------------------------").append(pos).toString();
        // Called right after finish() so the custom transition replaces the default exit
        // animation.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down);
        
    }
}
