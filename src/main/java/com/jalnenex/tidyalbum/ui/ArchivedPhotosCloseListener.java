/*
 * Forwards a click to close on the archived photos activity; the clicked view itself is ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ArchivedPhotosCloseListener implements View.OnClickListener {
    final Menu_ArchivedPhotosActivity_ activity;

    ArchivedPhotosCloseListener(Menu_ArchivedPhotosActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.close();
    }
}
