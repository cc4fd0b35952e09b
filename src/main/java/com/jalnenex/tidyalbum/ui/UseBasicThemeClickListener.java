/*
 * Click listener on the basic page's use button; any click asks the adapter's activity to select
 * the "basic" theme.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class UseBasicThemeClickListener implements View.OnClickListener {
    final ThemePagerAdapter adapter;

    UseBasicThemeClickListener(ThemePagerAdapter themePagerAdapter) {
        adapter = themePagerAdapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.selectTheme("basic");
    }
}
