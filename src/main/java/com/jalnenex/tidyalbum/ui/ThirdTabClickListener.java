/*
 * Click listener that asks the host header's filter callback for mode 2, whatever view was
 * clicked. The callback must already be set.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
* Selects filter mode 2 on click.
*/
final class ThirdTabClickListener implements View.OnClickListener {

    ThirdTabClickListener(RollUntidyCardListHeaderView host) {
        this.host = host;
    }

    final RollUntidyCardListHeaderView host;

    @Override
    public void onClick(View view) {
        host.filterCallback.setMode(2);
    }
}
