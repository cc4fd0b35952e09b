/*
 * Opens the group screen for the group position captured when the row was bound. The adapter's
 * activity context is read at click time to build the intent.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ArchivedGroupOpenListener implements View.OnClickListener {
    final ArchivedPhotosGroupAdapter adapter;
    final int position;

    ArchivedGroupOpenListener(ArchivedPhotosGroupAdapter archivedPhotosGroupAdapter, int i) {
        this.adapter = archivedPhotosGroupAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Menu_ArchivedPhotosGroupActivity_.intentFor(this.adapter.activity.mContext).withGroupPosition(this.position).launch();
    }
}
