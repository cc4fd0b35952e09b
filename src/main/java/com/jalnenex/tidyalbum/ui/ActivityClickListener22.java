/*
 * Click listener bound to one Menu_ThemeActivity_; every click calls dismissPurchasePopup on it,
 * whatever view fired.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ActivityClickListener22 implements View.OnClickListener {
    final Menu_ThemeActivity_ activity;

    ActivityClickListener22(Menu_ThemeActivity_ themeActivity) {
        activity = themeActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissPurchasePopup();
    }
}
