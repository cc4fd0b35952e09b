package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Confirms the delete popup through confirmDelete; the view is ignored.
 */
final class ArchivedGroupDeleteOkClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupDeleteOkClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.confirmDelete();
    }
}
