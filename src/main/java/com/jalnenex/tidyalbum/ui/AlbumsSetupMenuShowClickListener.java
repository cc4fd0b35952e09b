/*
 * Click handler that calls hideIfUnselectedAfterSlide on the setup menu for every click,
 * regardless of view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class AlbumsSetupMenuShowClickListener implements View.OnClickListener {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuShowClickListener(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    public final void onClick(View v) {
        menu.hideIfUnselectedAfterSlide();
    }
}
