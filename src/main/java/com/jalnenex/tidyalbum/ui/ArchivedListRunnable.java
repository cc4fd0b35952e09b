package com.jalnenex.tidyalbum.ui;

import java.util.List;

/**
 * Holds the given list, not a copy, and hands it to the base showSendIcons when run.
 */
final class ArchivedListRunnable implements Runnable {
    final Menu_ArchivedPhotoActivity_ activity;
    final List list;

    @Override
    public final void run() {
        Menu_ArchivedPhotoActivity_.callSuperShowSendIcons(activity, list);
    }

    ArchivedListRunnable(Menu_ArchivedPhotoActivity_ activity, List list) {
        this.activity = activity;
        this.list = list;
    }
}
