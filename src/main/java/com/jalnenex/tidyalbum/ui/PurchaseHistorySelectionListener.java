/*
 * Turns an int result into the activity's purchase-state display: exactly 1 shows true, and any
 * other value, such as 0 or -1, shows false.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.ResultCallback;

final class PurchaseHistorySelectionListener implements ResultCallback {

    final Menu_SettingsPurchaseHistoryActivity activity;

    PurchaseHistorySelectionListener(final Menu_SettingsPurchaseHistoryActivity context) {
        activity = context;
    }

    @Override
    public final void onResult(final int result) {

            // Only the value 1 counts as true; there is no separate branch for errors.
            if (result == 1) {
                activity.showPurchaseState(true);
            } else {
                activity.showPurchaseState(false);
            }

    }
}
