/*
 * Forwards each click on its view to the album activity's selectThreeColumns and ignores which
 * view raised the click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumThreeColumnsClickListener implements View.OnClickListener {
    final AlbumActivity_ activity;

    AlbumThreeColumnsClickListener(AlbumActivity_ albumActivity_) {
        this.activity = albumActivity_;
    }

    @Override
    public final void onClick(View v) {
        activity.selectThreeColumns();
    }
}
