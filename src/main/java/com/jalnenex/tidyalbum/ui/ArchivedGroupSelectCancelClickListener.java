/*
 * Turns a click anywhere on its view into a call on the archived-group screen given at
 * construction.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Leaves select mode through exitSelectMode; the view is ignored.
 */
final class ArchivedGroupSelectCancelClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click reaches this same screen.
     */
    final Menu_ArchivedPhotosGroupActivity_ activity;

    ArchivedGroupSelectCancelClickListener(Menu_ArchivedPhotosGroupActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.exitSelectMode();
    }
}
