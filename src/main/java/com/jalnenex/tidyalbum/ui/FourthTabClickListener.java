/*
 * Click listener that asks the host header's filter callback for mode 3, whatever view was
 * clicked. The callback must already be set.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
* Selects filter mode 3 on click.
*/
final class FourthTabClickListener implements View.OnClickListener {

    FourthTabClickListener(RollUntidyCardListHeaderView host) {
        this.host = host;
    }

    final RollUntidyCardListHeaderView host;

    @Override
    public void onClick(View view) {
        host.filterCallback.setMode(3);
    }
}
