/*
 * Forwards every click on its view to photoInfo on the photo-view activity it was built with.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ViewActivityClickListener implements View.OnClickListener {
    final Intent_ProcessViewActivity_ activity;

    @Override
    public final void onClick(View view) {
        activity.photoInfo();
    }

    ViewActivityClickListener(Intent_ProcessViewActivity_ activity) {
        this.activity = activity;
    }
}
