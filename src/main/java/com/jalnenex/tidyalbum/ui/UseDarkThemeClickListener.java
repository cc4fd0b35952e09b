/*
 * Click listener on the dark page's use button; any click asks the adapter's activity to select
 * the "dark" theme.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class UseDarkThemeClickListener implements View.OnClickListener {
    final ThemePagerAdapter adapter;

    UseDarkThemeClickListener(ThemePagerAdapter themePagerAdapter) {
        adapter = themePagerAdapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.selectTheme("dark");
    }
}
