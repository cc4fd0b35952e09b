/*
 * Routes a click to onInfoClick on the memories activity it was built with; the clicked view is
 * unused.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class RollTidyMenuClickListener implements View.OnClickListener {
    final RollTidyMemoriesActivity_ activity;

    RollTidyMenuClickListener(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onInfoClick();
    }
}
