/*
 * Routes every click on its view to openPhotoInfo on the archived-photo activity it was built
 * with.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ArchivedClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotoActivity_ activity;

    @Override
    public final void onClick(View view) {
        this.activity.openPhotoInfo();
    }

    ArchivedClickListener(Menu_ArchivedPhotoActivity_ activity) {
        this.activity = activity;
    }
}
