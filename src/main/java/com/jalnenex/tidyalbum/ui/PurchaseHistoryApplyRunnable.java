package com.jalnenex.tidyalbum.ui;

/**
 * Keeps the flag so the base showPurchaseState later gets the value captured at construction.
 */
final class PurchaseHistoryApplyRunnable implements Runnable {

    final Menu_SettingsPurchaseHistoryActivity_ activity;
    final boolean flag;

    PurchaseHistoryApplyRunnable(final Menu_SettingsPurchaseHistoryActivity_ context, final boolean param) {
        activity = context;
        flag = param;
    }

    @Override
    public final void run() {
        Menu_SettingsPurchaseHistoryActivity_.callSuperShowPurchaseState(activity, flag);
    }

}
