package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.view.View;

/**
 * Common base of the Menu_* screens; they use nothing on it beyond Activity. findViewById is
 * restated with a plain View result so the screens' `_` classes meet HasViews with it.
 */
public abstract class MenuBaseActivity extends Activity {

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
