/*
 * Dismisses the Popup_ it holds on any click, whatever view was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PopupClickListener implements View.OnClickListener {

    final Popup_ popup;

    PopupClickListener(Popup_ popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
    }
}
