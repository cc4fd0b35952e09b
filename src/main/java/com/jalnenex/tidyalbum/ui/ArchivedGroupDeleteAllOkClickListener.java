package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Confirms the delete-all popup through confirmDeleteAll; the view is ignored.
 */
final class ArchivedGroupDeleteAllOkClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupDeleteAllOkClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.confirmDeleteAll();
    }
}
