package com.jalnenex.tidyalbum.ui;

/**
 * Defers menu.superOpenSelected() until this Runnable is run; holds the menu until then.
 */
final class AlbumsSetupMenuHideRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuHideRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    public final void run() {
        menu.superOpenSelected();
    }
}
