/*
 * Click handler that calls selectSettings on the setup menu for every click, regardless of view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumsSetupMenuCloseClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuCloseClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    public final void onClick(View v) {
        menu.selectSettings();
    }
}
