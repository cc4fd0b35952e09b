package com.jalnenex.tidyalbum.ui;

/**
 * Defers menu.superScrollToStart() until this Runnable is run; holds the menu until then.
 */
final class AlbumsSetupMenuRefreshRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuRefreshRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    public final void run() {
        menu.superScrollToStart();
    }
}
