package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Confirms the unarchive popup through confirmUnarchive; the view is ignored.
 */
final class ArchivedGroupUnarchiveOkClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupUnarchiveOkClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.confirmUnarchive();
    }
}
