package com.jalnenex.tidyalbum.ui;

import android.widget.RelativeLayout;

import com.jalnenex.tidyalbum.data.ResultCallback;

/**
 * Handles the result of the check that the dark page starts while it is being built.
 */
final class PurchaseResultCallback implements ResultCallback {
    final ThemePagerAdapter adapter;
    final RelativeLayout purchaseButton;
    final RelativeLayout usingButton;
    final RelativeLayout useButton;

    PurchaseResultCallback(ThemePagerAdapter themePagerAdapter, RelativeLayout purchaseBtn, RelativeLayout usingBtn,
            RelativeLayout useBtn) {
        adapter = themePagerAdapter;
        purchaseButton = purchaseBtn;
        usingButton = usingBtn;
        useButton = useBtn;
    }

    @Override
    public final void onResult(int result) {
        // Every result marks the check as done, so rebuilt pages do not
        // check again. Only 1 rebinds the buttons and sets
        // unusedFlag, which instantiateItem reads to choose purchase or use buttons.
        Menu_ThemeActivity.markThemeChanged(adapter.activity);
        if (result == 1) {
            adapter.activity.bindThemeButtons(purchaseButton, usingButton, useButton, "dark");
            adapter.activity.unusedFlag = true;
        }
    }
}
