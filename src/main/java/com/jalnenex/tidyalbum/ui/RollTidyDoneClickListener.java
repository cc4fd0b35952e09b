/*
 * Routes a click to closeInfoLayer on the memories activity it was built with; the clicked view is
 * unused.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class RollTidyDoneClickListener implements View.OnClickListener {
    final RollTidyMemoriesActivity_ activity;

    RollTidyDoneClickListener(RollTidyMemoriesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.closeInfoLayer();
    }
}
