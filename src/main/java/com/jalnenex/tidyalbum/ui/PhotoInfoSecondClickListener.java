/*
 * Sends every click on its view to onLocationClick on the photo-info activity it was built with.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PhotoInfoSecondClickListener implements View.OnClickListener {
    final Intent_ProcessView_PhotoInfoActivity_ activity;

    @Override
    public final void onClick(View view) {
        activity.onLocationClick();
    }

    PhotoInfoSecondClickListener(Intent_ProcessView_PhotoInfoActivity_ activity) {
        this.activity = activity;
    }
}
