/*
 * Forwards every click on the view it is attached to into toggleMultiSelect on the album-picking
 * activity it was built with.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
    final Intent_ProcessPickAlbumsActivity_ activity;

    @Override
    public final void onClick(View view) {
        activity.toggleMultiSelect();
    }

    ActivityClickListener(Intent_ProcessPickAlbumsActivity_ activity) {
        this.activity = activity;
    }
}
