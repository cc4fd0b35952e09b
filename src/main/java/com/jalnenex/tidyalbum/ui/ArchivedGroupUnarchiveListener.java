package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
 * showUnarchivePopup gets only the count, so the group is first recorded in the adapter's
 * selectedPosition.
 */
final class ArchivedGroupUnarchiveListener implements View.OnClickListener {
    final ArchivedPhotosGroupAdapter adapter;
    final int groupPosition;
    final int photoCount;

    ArchivedGroupUnarchiveListener(ArchivedPhotosGroupAdapter archivedPhotosGroupAdapter, int i, int i2) {
        this.adapter = archivedPhotosGroupAdapter;
        this.groupPosition = i;
        this.photoCount = i2;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectedPosition = this.groupPosition;
        this.adapter.activity.showUnarchivePopup(this.photoCount);
    }
}
