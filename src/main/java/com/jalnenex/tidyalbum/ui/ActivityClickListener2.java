/*
 * Click listener bound to one Menu_ThemeActivity_; every click calls finishWithResult on it,
 * whatever view fired.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ActivityClickListener2 implements View.OnClickListener {
    final Menu_ThemeActivity_ activity;

    ActivityClickListener2(Menu_ThemeActivity_ themeActivity) {
        activity = themeActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finishWithResult();
    }
}
