package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Asks to delete the selected photos through showDeletePopup; the view is ignored.
 */
final class ArchivedGroupRemoveClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupRemoveClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDeletePopup();
    }
}
