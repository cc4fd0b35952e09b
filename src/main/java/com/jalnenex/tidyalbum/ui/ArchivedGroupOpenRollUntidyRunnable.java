package com.jalnenex.tidyalbum.ui;

/**
 * Calls the base openRollUntidy on the activity each time it runs.
 */
final class ArchivedGroupOpenRollUntidyRunnable implements Runnable {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupOpenRollUntidyRunnable(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Menu_ArchivedPhotosGroupActivity_.callOpenRollUntidy(activity);
    }
}
