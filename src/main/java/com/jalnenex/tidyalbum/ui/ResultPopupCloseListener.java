/*
 * Calls close() on the PhotosCreateMoveResultPopup_ it holds on any click.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ResultPopupCloseListener implements View.OnClickListener {

    final PhotosCreateMoveResultPopup_ popup;

    ResultPopupCloseListener(PhotosCreateMoveResultPopup_ popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.close();
    }
}
