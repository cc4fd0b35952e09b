/*
 * Routes a click to resetScroll on the untidy activity it was built with; the clicked view is
 * unused.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class RollUntidyTapClickListener implements View.OnClickListener {
    final RollUntidyActivity_ activity;

    RollUntidyTapClickListener(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.resetScroll();
    }
}
