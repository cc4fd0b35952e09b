package com.jalnenex.tidyalbum.ui;

final class RollUntidyPhotoCallback implements RollUntidyPhotoListener {
    final RollUntidyActivity activity;

    RollUntidyPhotoCallback(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void selectPage(int page) {
        RollUntidyActivity.access$2600(activity, page);
    }

    @Override
    public final void openPhoto(int page, int pos) {
        // Opens the photo screen for page and pos with the activity's rollKey and rollType as read
        // at click time.
        RollUntidyPhotoActivity_.intentBuilder(activity.mContext)
            .withCardPosition(page).withPhotoPosition(pos).withFilterProgress(activity.rollKey)
            .withFilterType(activity.rollType).start();
    }

    @Override
    public final void setProgress(float position) {
        activity.setHeaderProgress(position);
    }

    @Override
    public final boolean isClickable() {
        return activity.clickable;
    }
}
