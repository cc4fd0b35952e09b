/*
 * Click handler that calls selectGoodies on the setup menu for every click, regardless of view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumsSetupMenuDoneClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuDoneClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    public final void onClick(View v) {
        menu.selectGoodies();
    }
}
