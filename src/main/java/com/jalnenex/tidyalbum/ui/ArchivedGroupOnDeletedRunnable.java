package com.jalnenex.tidyalbum.ui;

/**
 * Passes the flag fixed at construction to the base onDeleted when run.
 */
final class ArchivedGroupOnDeletedRunnable implements Runnable {
    final Menu_ArchivedPhotosGroupActivity_ activity;
    final boolean isCategoryEmpty;

    ArchivedGroupOnDeletedRunnable(Menu_ArchivedPhotosGroupActivity_ activity, boolean isCategoryEmpty) {
        this.activity = activity;
        this.isCategoryEmpty = isCategoryEmpty;
    }

    @Override
    public final void run() {
        Menu_ArchivedPhotosGroupActivity_.callOnDeleted(activity, isCategoryEmpty);
    }
}
