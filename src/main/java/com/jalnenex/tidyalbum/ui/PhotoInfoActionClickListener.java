/*
 * Click handler that closes the photo info activity through its closeActivity method on every
 * click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PhotoInfoActionClickListener implements View.OnClickListener {

    private final PhotoInfoActivity_ activity;

    PhotoInfoActionClickListener(PhotoInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}
