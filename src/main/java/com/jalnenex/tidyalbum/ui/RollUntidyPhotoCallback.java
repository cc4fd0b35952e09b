package com.jalnenex.tidyalbum.ui;

final class RollUntidyPhotoCallback implements RollUntidyPhotoListener {
    final RollUntidyActivity activity;

    RollUntidyPhotoCallback(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void selectPage(int page) {
        RollUntidyActivity.scrollToCard(activity, page);
    }

    @Override
    public final void openPhoto(int page, int pos) {
        // Opens the photo screen for page and pos with the activity's filterProgress and filterType as read
        // at click time.
        RollUntidyPhotoActivity_.intentBuilder(activity.mContext)
            .withCardPosition(page).withPhotoPosition(pos).withFilterProgress(activity.filterProgress)
            .withFilterType(activity.filterType).start();
    }

    @Override
    public final void setProgress(float position) {
        activity.maybeShowPhotoGuide(position);
    }

    @Override
    public final boolean isClickable() {
        return activity.isIdle;
    }
}
