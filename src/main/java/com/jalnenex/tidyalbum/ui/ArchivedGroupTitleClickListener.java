package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Closes the screen from its title through closeScreen; the view is ignored.
 */
final class ArchivedGroupTitleClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupTitleClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.closeScreen();
    }
}
