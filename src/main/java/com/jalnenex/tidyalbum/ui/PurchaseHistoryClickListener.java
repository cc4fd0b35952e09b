/*
 * Click listener that makes the held purchase-history activity run exitWithAnimation on any click
 * of the view it is attached to.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PurchaseHistoryClickListener implements View.OnClickListener {

    final Menu_SettingsPurchaseHistoryActivity_ activity;

    PurchaseHistoryClickListener(final Menu_SettingsPurchaseHistoryActivity_ context) {
        activity = context;
    }

    @Override
    public final void onClick(final View v) {
        activity.exitWithAnimation();
    }
}
