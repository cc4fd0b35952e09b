/*
 * Runnable that carries the purchase, using and use button layouts and a theme key, so a later run
 * passes them with the activity to callSuperBindThemeButtons.
 */
package com.jalnenex.tidyalbum.ui;

import android.widget.RelativeLayout;

final class ThemeSelectRunnable implements Runnable {
    final Menu_ThemeActivity_ activity;
    final RelativeLayout purchaseButton;
    final RelativeLayout usingButton;
    final RelativeLayout useButton;
    final String themeKey;

    ThemeSelectRunnable(Menu_ThemeActivity_ themeActivity, RelativeLayout purchaseLayout,
            RelativeLayout usingLayout, RelativeLayout useLayout, String theme) {
        activity = themeActivity;
        purchaseButton = purchaseLayout;
        usingButton = usingLayout;
        useButton = useLayout;
        themeKey = theme;
    }

    @Override
    public final void run() {
        Menu_ThemeActivity_.callSuperBindThemeButtons(activity, purchaseButton, usingButton, useButton, themeKey);
    }
}
