package com.jalnenex.tidyalbum.ui;

/**
 * Defers menu.superSpinCloseIcon() until this Runnable is run; holds the menu until then.
 */
final class AlbumsSetupMenuSlideRunnable implements Runnable {
    final AlbumsSetupMenu_ menu;

    AlbumsSetupMenuSlideRunnable(AlbumsSetupMenu_ menu) {
        this.menu = menu;
    }

    public final void run() {
        menu.superSpinCloseIcon();
    }
}
