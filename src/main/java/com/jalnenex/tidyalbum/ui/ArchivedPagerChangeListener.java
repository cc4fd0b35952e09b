package com.jalnenex.tidyalbum.ui;

final class ArchivedPagerChangeListener extends android.support.v4.view.af {
    final Menu_ArchivedPhotoActivity activity;

    @Override
    public final void dp(int position) {
        // photoPosition is stored before the other steps, so anything reading it during them sees
        // the new page.
        this.activity.photoPosition = position;
        Menu_ArchivedPhotoActivity.access$2000(activity);
        // The delay choice depends on the position and the size of photoList.
        activity.loadPhoto(position, PhotoLoader.shouldDelayLoad(position, this.activity.photoList.size()));
        Menu_ArchivedPhotoActivity.access$2200(activity);
    }

    ArchivedPagerChangeListener(Menu_ArchivedPhotoActivity activity) {
        this.activity = activity;
    }
}
