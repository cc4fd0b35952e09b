package com.jalnenex.tidyalbum.ui;

/**
 * Defers menu.superHideHost() until this Runnable is run; holds the menu until then.
 */
final class AlbumsSetupMenuResetRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuResetRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    public final void run() {
        menu.superHideHost();
    }
}
