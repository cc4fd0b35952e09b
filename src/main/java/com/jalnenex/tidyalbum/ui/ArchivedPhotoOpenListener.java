/*
 * Passes the group and photo positions captured at bind time to openArchivedPhoto on click. Each
 * getView call makes a new listener, so a rebound row always carries fresh positions.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ArchivedPhotoOpenListener implements View.OnClickListener {
    final ArchivedPhotosGroupAdapter adapter;
    final int groupPosition;
    final int photoPosition;

    ArchivedPhotoOpenListener(ArchivedPhotosGroupAdapter archivedPhotosGroupAdapter, int i, int i2) {
        this.adapter = archivedPhotosGroupAdapter;
        this.groupPosition = i;
        this.photoPosition = i2;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.openArchivedPhoto(this.groupPosition, this.photoPosition);
    }
}
