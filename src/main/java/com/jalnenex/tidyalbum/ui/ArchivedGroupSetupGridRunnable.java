package com.jalnenex.tidyalbum.ui;

/**
 * Calls the base setupGrid on the activity each time it runs.
 */
final class ArchivedGroupSetupGridRunnable implements Runnable {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupSetupGridRunnable(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Menu_ArchivedPhotosGroupActivity_.callSetupGrid(activity);
    }
}
