/*
 * Hides the album title header and, if the intent's isAlbumChanged extra is true, sets the
 * activity's albumChanged flag; a missing extra counts as false.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Intent;
import android.view.View;

final class AlbumRefreshAction implements Executable {

    private final AlbumActivity activity;
    private final Intent intent;

    AlbumRefreshAction(AlbumActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void execute() {
        activity.titleHeaderView.setVisibility(View.GONE);

        // Is Album Changed ?
        if (intent != null) {
            boolean isAlbumChanged = intent.getBooleanExtra("isAlbumChanged", false);
            // Only ever sets the flag, never clears it, so an earlier true survives a later false
            // extra.
            if (isAlbumChanged) {
                activity.albumChanged = true;
            }
        }
    }
}
