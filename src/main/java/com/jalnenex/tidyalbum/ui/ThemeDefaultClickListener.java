/*
 * Click listener that re-applies the activity's selectedTheme, read at click time rather than at
 * construction, through selectTheme.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ThemeDefaultClickListener implements View.OnClickListener {

    final Menu_ThemeActivity activity;

    ThemeDefaultClickListener(final Menu_ThemeActivity context) {
        activity = context;
    }

    @Override
    public final void onClick(final View v) {
        // Reads the field on each click, so it follows later changes to selectedTheme.
        activity.selectTheme(activity.selectedTheme);
    }

}
