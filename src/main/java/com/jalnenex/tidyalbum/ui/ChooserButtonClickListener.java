/*
 * Click listener that closes the chooser through its finishWithTransition method when the attached
 * button is tapped.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class ChooserButtonClickListener
        implements android.view.View.OnClickListener
{

    ChooserButtonClickListener(ChooserActivity_ chooseractivity_)
    {
        activity = chooseractivity_;
    }

    public final void onClick(View v)
    {
        activity.finishWithTransition();
    }

    final ChooserActivity_ activity;
}
