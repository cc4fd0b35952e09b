/*
 * Click listener that builds a mail subject from a fixed prefix and the app version name, taken
 * from the PhotoDataRepository singleton. It then calls Menu_ThemeActivity.sendMail with a fixed
 * recipient.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

import com.jalnenex.tidyalbum.data.PhotoDataRepository;

final class SupportEmailClickListener implements View.OnClickListener {
    final ThemePagerAdapter adapter;

    SupportEmailClickListener(ThemePagerAdapter themePagerAdapter) {
        adapter = themePagerAdapter;
    }

    @Override
    public final void onClick(View view) {
        String title = "[Idea] Tidy " + PhotoDataRepository.getInstance().getAppVersionName();
        Menu_ThemeActivity.sendMail(adapter.activity, title, "support@feedback.example");
    }
}
