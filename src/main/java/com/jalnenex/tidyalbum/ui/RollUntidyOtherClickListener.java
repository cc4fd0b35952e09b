package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Unlike the other listeners, this one passes the clicked view to onDistanceFilterClick rather than
 * onTimeFilterClick.
 */
final class RollUntidyOtherClickListener
    implements android.view.View.OnClickListener
{

    final RollUntidyActivity_ activity;

    RollUntidyOtherClickListener(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onDistanceFilterClick(view);
    }

}
