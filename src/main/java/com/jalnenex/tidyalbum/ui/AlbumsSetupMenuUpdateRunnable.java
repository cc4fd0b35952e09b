package com.jalnenex.tidyalbum.ui;

/**
 * Defers menu.superShowHost() until this Runnable is run; holds the menu until then.
 */
final class AlbumsSetupMenuUpdateRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuUpdateRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    public final void run() {
        menu.superShowHost();
    }
}
