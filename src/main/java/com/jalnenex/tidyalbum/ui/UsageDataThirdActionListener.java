/*
 * Click listener that makes the held usage-data activity run showConfirmPopup on any click of its
 * view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class UsageDataThirdActionListener implements View.OnClickListener {

    final Menu_SettingsUsageDataActivity_ activity;

    UsageDataThirdActionListener(final Menu_SettingsUsageDataActivity_ context) {
        activity = context;
    }

    @Override
    public final void onClick(final View v) {
        activity.showConfirmPopup();
    }
}
