/*
 * Click listener that makes the held usage-photo activity run closeActivity on any click of its
 * view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class UsagePhotoClickListener implements View.OnClickListener {

    final Menu_SettingsUsagePhotoActivity_ activity;

    UsagePhotoClickListener(final Menu_SettingsUsagePhotoActivity_ context) {
        activity = context;
    }

    @Override
    public final void onClick(final View v) {
        activity.closeActivity();
    }
}
