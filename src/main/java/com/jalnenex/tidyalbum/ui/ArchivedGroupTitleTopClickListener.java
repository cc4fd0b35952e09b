package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Scrolls the grid back to the top through scrollToTop; the view is ignored.
 */
final class ArchivedGroupTitleTopClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupTitleTopClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.scrollToTop();
    }
}
