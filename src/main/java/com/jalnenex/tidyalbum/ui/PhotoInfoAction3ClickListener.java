/*
 * Click handler that calls openMapFromLocation on the photo info activity each time its view is
 * clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PhotoInfoAction3ClickListener implements View.OnClickListener {

    private final PhotoInfoActivity_ activity;

    PhotoInfoAction3ClickListener(PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMapFromLocation();
    }
}
