/*
 * Click listener that toggles the host header's filter menu on every click, ignoring which view
 * was clicked.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

/**
* Opens/closes filter menu on click.
*/
final class HeaderTapListener implements View.OnClickListener{

    HeaderTapListener(RollUntidyCardListHeaderView host) {
        this.host = host;
    }

    final RollUntidyCardListHeaderView host;

    @Override
    public void onClick(View view) {
        host.toggleFilterMenu();
    }
}
