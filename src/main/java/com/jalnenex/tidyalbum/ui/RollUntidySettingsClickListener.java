/*
 * Routes a click to openSetupMenu on the untidy activity it was built with; the clicked view is
 * unused.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class RollUntidySettingsClickListener implements View.OnClickListener {
    final RollUntidyActivity_ activity;

    RollUntidySettingsClickListener(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openSetupMenu();
    }
}
