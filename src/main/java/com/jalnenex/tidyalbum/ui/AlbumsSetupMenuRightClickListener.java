/*
 * Click handler that calls selectNewAlbum on the setup menu for every click, regardless of view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumsSetupMenuRightClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuRightClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    public final void onClick(View v) {
        menu.selectNewAlbum();
    }
}
