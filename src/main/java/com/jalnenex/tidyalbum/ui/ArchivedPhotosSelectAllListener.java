package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Sends a click to confirmUnarchive; the clicked view is ignored.
 */
final class ArchivedPhotosSelectAllListener implements View.OnClickListener {
    final Menu_ArchivedPhotosActivity_ activity;

    ArchivedPhotosSelectAllListener(Menu_ArchivedPhotosActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.confirmUnarchive();
    }
}
