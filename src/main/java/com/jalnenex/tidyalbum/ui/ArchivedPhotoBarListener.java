/*
 * Shows or hides the activity's bottom edit bar through FadeHelper's fadeIn and fadeOutAndHide,
 * both with a duration of 500.
 */
package com.jalnenex.tidyalbum.ui;

final class ArchivedPhotoBarListener implements ViewVisibilityToggle {
    final Menu_ArchivedPhotoActivity activity;

    @Override
    public final void show() {
        FadeHelper.fadeIn(this.activity.mContext, this.activity.editBottomLayer, 500L);
    }

    @Override
    public final void hide() {
        FadeHelper.fadeOutAndHide(this.activity.mContext, this.activity.editBottomLayer, 500L);
    }

    ArchivedPhotoBarListener(Menu_ArchivedPhotoActivity activity) {
        this.activity = activity;
    }
}
