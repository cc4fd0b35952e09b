/*
 * Sends every click on its view to closeActivity on the photo-info activity it was built with.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PhotoInfoFirstClickListener implements View.OnClickListener {
    final Intent_ProcessView_PhotoInfoActivity_ activity;

    @Override
    public final void onClick(View view) {
        activity.closeActivity();
    }

    PhotoInfoFirstClickListener(Intent_ProcessView_PhotoInfoActivity_ activity) {
        this.activity = activity;
    }
}
