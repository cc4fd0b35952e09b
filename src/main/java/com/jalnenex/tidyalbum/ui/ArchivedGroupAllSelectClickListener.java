package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Selects or deselects every photo through toggleSelectAll; the view is ignored.
 */
final class ArchivedGroupAllSelectClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupAllSelectClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.toggleSelectAll();
    }
}
