/*
 * Click listener that sends every click to the album activity's delete confirmation, whatever view
 * was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
* Confirm album delete on click.
*/
final class AlbumActivityClickListener2 implements View.OnClickListener {

    AlbumActivityClickListener2(AlbumActivity_ activity) {
        this.activity = activity;
    }

    final AlbumActivity_ activity;

    @Override
    public void onClick(View view) {
        activity.confirmAlbumDelete();
    }
}
