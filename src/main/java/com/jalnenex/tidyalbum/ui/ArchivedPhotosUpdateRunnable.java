package com.jalnenex.tidyalbum.ui;

/**
 * Calls the base onUnarchiveDone on the activity each time it runs.
 */
final class ArchivedPhotosUpdateRunnable implements Runnable {
    final Menu_ArchivedPhotosActivity_ activity;

    ArchivedPhotosUpdateRunnable(Menu_ArchivedPhotosActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Menu_ArchivedPhotosActivity_.callSuperOnUnarchiveDone(activity);
    }
}
