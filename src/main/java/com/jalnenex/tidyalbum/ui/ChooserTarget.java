/*
 * Mutable holder for one chooser row: the resolved activity info, its display label, an optional
 * original intent, and an icon that starts null until the adapter first loads it.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

final class ChooserTarget {
    final ChooserActivity activity;
    CharSequence label;
    Drawable icon;
    ResolveInfo resolveInfo;
    Intent intent;

    ChooserTarget(ChooserActivity chooserActivity, ResolveInfo info, CharSequence targetLabel, Intent targetIntent)
    {
        super();
        activity = chooserActivity;
        resolveInfo = info;
        label = targetLabel;
        intent = targetIntent;
    }
}
