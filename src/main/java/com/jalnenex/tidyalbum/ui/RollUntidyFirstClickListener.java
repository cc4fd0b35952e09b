package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Passes the clicked view to onTimeFilterClick, which tells the wired views apart by their
 * tags.
 */
final class RollUntidyFirstClickListener
    implements android.view.View.OnClickListener
{

    final RollUntidyActivity_ activity;

    RollUntidyFirstClickListener(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onTimeFilterClick(view);
    }

}
