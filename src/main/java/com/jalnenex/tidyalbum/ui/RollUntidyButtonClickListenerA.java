/*
 * Routes a click to dismissNotConnectPopup on the untidy activity it was built with; the clicked
 * view is unused.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class RollUntidyButtonClickListenerA implements View.OnClickListener {
    final RollUntidyActivity_ activity;

    RollUntidyButtonClickListenerA(RollUntidyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dismissNotConnectPopup();
    }
}
