/*
 * Click handler that calls selectTheme on the setup menu for every click, regardless of view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumsSetupMenuToggleClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuToggleClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    public final void onClick(View v) {
        menu.selectTheme();
    }
}
