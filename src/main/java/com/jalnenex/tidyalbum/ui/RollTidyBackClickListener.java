/*
 * Routes a click to closeWithSlide on the memories activity it was built with; the clicked view is
 * unused.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class RollTidyBackClickListener implements View.OnClickListener {
    final RollTidyMemoriesActivity_ activity;

    RollTidyBackClickListener(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.closeWithSlide();
    }
}
