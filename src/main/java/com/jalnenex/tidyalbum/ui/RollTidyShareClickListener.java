/*
 * Routes a click to onShareClick on the memories activity it was built with; the clicked view is
 * unused.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class RollTidyShareClickListener implements View.OnClickListener {
    final RollTidyMemoriesActivity_ activity;

    RollTidyShareClickListener(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onShareClick();
    }
}
