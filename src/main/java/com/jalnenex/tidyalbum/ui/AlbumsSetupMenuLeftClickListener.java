/*
 * Click handler that calls selectHelp on the setup menu for every click, regardless of view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumsSetupMenuLeftClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuLeftClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    public final void onClick(View v) {
        menu.selectHelp();
    }
}
