package com.jalnenex.tidyalbum.ui;

/**
 * Defers menu.superResetMenu() until this Runnable is run; holds the menu until then.
 */
final class AlbumsSetupMenuInitRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuInitRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    public final void run() {
        menu.superResetMenu();
    }
}
