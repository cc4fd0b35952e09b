/*
 * Fades the activity's bottom container in, or fades it out and hides it, over 500 ms each time,
 * taking the context and view from the activity it was given.
 */
package com.jalnenex.tidyalbum.ui;

/**
* Handles fading in / out of the bottom container
*/
final class ActionBarToggle implements ViewVisibilityToggle {

    ActionBarToggle(RollUntidyPhotoActivity activity) {
        this.activity = activity;
    }

    final RollUntidyPhotoActivity activity;

    @Override
    public void show() {
        FadeHelper.fadeIn(activity.mContext, activity.bottomContainer, 500);
    }

    @Override
    public void hide() {
        FadeHelper.fadeOutAndHide(activity.mContext, activity.bottomContainer, 500);
    }
}
