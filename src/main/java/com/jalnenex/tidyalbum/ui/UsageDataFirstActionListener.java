/*
 * Click listener that makes the held usage-data activity run closeScreen on any click of its view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class UsageDataFirstActionListener implements View.OnClickListener {

    final Menu_SettingsUsageDataActivity_ activity;

    UsageDataFirstActionListener(final Menu_SettingsUsageDataActivity_ context) {
        activity = context;
    }

    @Override
    public final void onClick(final View v) {
        activity.closeScreen();
    }
}
