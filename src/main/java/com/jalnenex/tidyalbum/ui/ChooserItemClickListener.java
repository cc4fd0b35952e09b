/*
 * Item click listener for the chooser list that forwards only the clicked row's position to
 * onItemChosen, ignoring the row view and id.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.widget.AdapterView;

final class ChooserItemClickListener implements AdapterView.OnItemClickListener
{
    final ChooserActivity activity;

    ChooserItemClickListener(ChooserActivity chooseractivity)
    {
        super();
        activity = chooseractivity;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        activity.onItemChosen(position);
    }
}
