/*
 * Click listener that calls finishActivity on the activity when tapped, keeping no state besides
 * the activity reference.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PickAlbumFourthClickListener
        implements android.view.View.OnClickListener
{

    PickAlbumFourthClickListener(Intent_ProcessPickAlbumActivity_ chooseAlbumActivity_)
    {
        super();
        activity = chooseAlbumActivity_;
    }

    public final void onClick(View view)
    {
        activity.finishActivity();
    }

    final Intent_ProcessPickAlbumActivity_ activity;
}
