package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
* Selects filter mode 1 on click.
*/
final class SecondTabClickListener implements View.OnClickListener {

    SecondTabClickListener(RollUntidyCardListHeaderView host) {
        this.host = host;
    }

    final RollUntidyCardListHeaderView host;

    @Override
    public void onClick(View view) {
        // The second tab always selects mode 1; modes follow tab order.
        host.filterCallback.setMode(1);
    }
}
