package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Asks to delete every photo of the group through showDeleteAllPopup; the view is ignored.
 */
final class ArchivedGroupDeleteAllClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupDeleteAllClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDeleteAllPopup();
    }
}
