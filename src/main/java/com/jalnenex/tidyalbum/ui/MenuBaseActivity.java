package com.jalnenex.tidyalbum.ui;

import android.app.Activity;

/**
 * Common base of the Menu_* screens; they use nothing on it beyond Activity.
 */
public abstract class MenuBaseActivity extends Activity {
}
