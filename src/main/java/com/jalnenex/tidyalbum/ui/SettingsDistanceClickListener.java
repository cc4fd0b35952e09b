/*
 * Click listener that makes the held distance-settings activity run saveAndExit on any click of
 * its view.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class SettingsDistanceClickListener implements View.OnClickListener {

    final Menu_SettingsDistanceActivity_ activity;

    SettingsDistanceClickListener(final Menu_SettingsDistanceActivity_ context) {
        activity = context;
    }

    @Override
    public final void onClick(final View v) {
        activity.saveAndExit();
    }
}
