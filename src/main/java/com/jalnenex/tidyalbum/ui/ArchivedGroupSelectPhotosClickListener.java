/*
 * Forwards each click on its view to the archived-group screen it was built with, keeping no other
 * state.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Enters select mode through enterSelectMode; the view is ignored.
 */
final class ArchivedGroupSelectPhotosClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never reassigned.
     */
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupSelectPhotosClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.enterSelectMode();
    }
}
