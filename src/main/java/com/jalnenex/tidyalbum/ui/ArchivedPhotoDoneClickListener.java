/*
 * Forwards a click to showDeletePopup on the viewer activity; the clicked view itself is ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ArchivedPhotoDoneClickListener implements View.OnClickListener {
    final Menu_ArchivedPhotoActivity_ activity;

    ArchivedPhotoDoneClickListener(Menu_ArchivedPhotoActivity_ activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        activity.showDeletePopup();
    }
}
