package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Closes the screen through close; the view is ignored.
 */
final class ArchivedGroupCloseClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupCloseClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.close();
    }
}
