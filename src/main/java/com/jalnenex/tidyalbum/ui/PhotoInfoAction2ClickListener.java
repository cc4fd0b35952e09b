/*
 * Click handler that asks the photo info activity to open a map via openMapFromPhoto on each
 * click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PhotoInfoAction2ClickListener implements View.OnClickListener {

    private final PhotoInfoActivity_ activity;

    PhotoInfoAction2ClickListener(PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMapFromPhoto();
    }
}
