/*
 * Click listener that makes the held usage-data activity run resetAllData on any click of its
 * view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class UsageDataFourthActionListener implements View.OnClickListener {

    final Menu_SettingsUsageDataActivity_ activity;

    UsageDataFourthActionListener(final Menu_SettingsUsageDataActivity_ context) {
        activity = context;
    }

    @Override
    public final void onClick(final View v) {
        activity.resetAllData();
    }

}
