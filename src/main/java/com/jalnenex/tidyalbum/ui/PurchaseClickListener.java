package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * Starts a purchase from the dark theme page's button.
 */
final class PurchaseClickListener implements View.OnClickListener {
    final ThemePagerAdapter adapter;
    final View view;

    PurchaseClickListener(ThemePagerAdapter themePagerAdapter, View themeLayout) {
        adapter = themePagerAdapter;
        view = themeLayout;
    }

    @Override
    public final void onClick(View view) {
        // The loading view is shown before the check starts. The page layout is stored on the
        // activity, and the check runs with index 1 and no callback.
        Menu_ThemeActivity.showLoading(adapter.activity);
        adapter.activity.purchaseView = this.view;
        adapter.activity.checkPurchase(1, null);
    }
}
