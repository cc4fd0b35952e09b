/*
 * Every click on the view it is attached to goes to the activity's switchToDeletePopup, whichever
 * view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumClickListener
    implements android.view.View.OnClickListener
{

    final AlbumActivity_ albumActivity;

    AlbumClickListener(AlbumActivity_ albumActivity) {
        this.albumActivity = albumActivity;
    }

    @Override
    public final void onClick(View view) {
        albumActivity.switchToDeletePopup();
    }

}
