package com.jalnenex.tidyalbum.ui;

/**
 * Calls the base updateListVisibility on the activity each time it runs.
 */
final class ArchivedPhotosRefreshRunnable implements Runnable {
    final Menu_ArchivedPhotosActivity_ activity;

    ArchivedPhotosRefreshRunnable(Menu_ArchivedPhotosActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Menu_ArchivedPhotosActivity_.callSuperUpdateListVisibility(activity);
    }
}
