package com.jalnenex.tidyalbum.ui;

/**
 * When run, calls the base shareCurrentPhoto on the activity; it holds no other state.
 */
final class ArchivedRefreshRunnable implements Runnable {
    final Menu_ArchivedPhotoActivity_ activity;

    @Override
    public final void run() {
        Menu_ArchivedPhotoActivity_.callSuperShareCurrentPhoto(activity);
    }

    ArchivedRefreshRunnable(Menu_ArchivedPhotoActivity_ activity) {
        this.activity = activity;
    }
}
