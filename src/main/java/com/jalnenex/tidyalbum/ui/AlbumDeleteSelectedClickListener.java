/*
 * Forwards each click on its view to the album activity's confirmDeleteSelected and ignores which
 * view raised the click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumDeleteSelectedClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumDeleteSelectedClickListener(AlbumActivity_ albumActivity_) {
        this.activity = albumActivity_;
    }

    @Override
    public final void onClick(View v) {
        activity.confirmDeleteSelected();
    }
}
