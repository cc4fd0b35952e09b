/*
 * Click listener that asks the host header's filter callback for mode 0, whatever view was
 * clicked. The callback must already be set.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
* Selects filter mode 0 on click.
*/
final class FirstTabClickListener implements View.OnClickListener {

    FirstTabClickListener(RollUntidyCardListHeaderView host) {
        this.host = host;
    }

    final RollUntidyCardListHeaderView host;

    @Override
    public void onClick(View view) {
        host.filterCallback.setMode(0);
    }
}
