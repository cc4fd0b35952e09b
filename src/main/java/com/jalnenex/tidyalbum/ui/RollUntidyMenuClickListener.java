/*
 * Routes a click to onBackClick on the untidy activity it was built with; the clicked view is
 * unused.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class RollUntidyMenuClickListener implements View.OnClickListener {
    final RollUntidyActivity_ activity;

    RollUntidyMenuClickListener(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackClick();
    }
}
