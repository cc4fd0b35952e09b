package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Asks to unarchive the selected photos through showUnarchivePopup; the view is ignored.
 */
final class ArchivedGroupUnarchiveClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupUnarchiveClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showUnarchivePopup();
    }
}
