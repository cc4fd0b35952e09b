/*
 * Click listener that holds one Menu_ThemeActivity_ and, on any click, calls its
 * onPurchaseConfirmed; which view was clicked is ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ActivityActionClickListener implements View.OnClickListener {
    final Menu_ThemeActivity_ activity;

    ActivityActionClickListener(Menu_ThemeActivity_ themeActivity) {
        activity = themeActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onPurchaseConfirmed();
    }
}
