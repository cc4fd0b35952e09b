/*
 * Sends every click on its view to onOpenMapClick on the photo-info activity it was built with.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PhotoInfoThirdClickListener implements View.OnClickListener {
    final Intent_ProcessView_PhotoInfoActivity_ activity;

    @Override
    public final void onClick(View view) {
        activity.onOpenMapClick();
    }

    PhotoInfoThirdClickListener(Intent_ProcessView_PhotoInfoActivity_ activity) {
        this.activity = activity;
    }
}
