/*
 * Runnable that stores a Menu_ThemeActivity_ and, when run, passes it to the static
 * callSuperStopLoading.
 */
package com.jalnenex.tidyalbum.ui;

final class ActivityRunnable2 implements Runnable {
    final Menu_ThemeActivity_ activity;

    ActivityRunnable2(Menu_ThemeActivity_ menuThemeActivity) {
        activity = menuThemeActivity;
    }

    @Override
    public final void run() {
        Menu_ThemeActivity_.callSuperStopLoading(activity);
    }
}
