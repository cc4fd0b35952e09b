package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Passes the clicked view to handleClick, which must tell the wired views apart by the view
 * itself.
 */
final class RollUntidyFifthClickListener
    implements android.view.View.OnClickListener
{

    final RollUntidyActivity_ activity;

    RollUntidyFifthClickListener(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.handleClick(view);
    }

}
