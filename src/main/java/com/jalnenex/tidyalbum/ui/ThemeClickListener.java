/*
 * Click listener bound to one theme title; any click of its view passes that fixed title to the
 * activity's selectTheme.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ThemeClickListener implements View.OnClickListener {

    final Menu_ThemeActivity activity;
    final String title;

    ThemeClickListener(final Menu_ThemeActivity context, final String s) {
        activity = context;
        title = s;
    }

    @Override
    public final void onClick(final View v) {
        activity.selectTheme(title);
    }

}
