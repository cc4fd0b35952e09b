/*
 * When the popup's animation starts, brings the popup to the front and fills createPopupText from
 * createTextCallback, so the text is read fresh each time the popup is shown.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.animation.Animation;

import com.jalnenex.common.ui.animation.AnimationEndAdapter;

final class ResultPopupShowListener extends AnimationEndAdapter {

    final PhotosCreateMoveResultPopup popup;

    ResultPopupShowListener(PhotosCreateMoveResultPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        popup.bringToFront();
        popup.createPopupText.setText(popup.createTextCallback.getText());
    }
}
