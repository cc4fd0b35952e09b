/*
 * Passes the clicked view on to onDistanceFilterClick on the untidy activity it was built with.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class RollUntidyViewClickListenerA implements View.OnClickListener {
    final RollUntidyActivity_ activity;

    RollUntidyViewClickListenerA(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onDistanceFilterClick(view);
    }
}
