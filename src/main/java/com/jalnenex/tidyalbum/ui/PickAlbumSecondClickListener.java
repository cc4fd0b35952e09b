/*
 * Click listener that calls cancelAndFinish on the activity when tapped, keeping no state besides
 * the activity reference.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PickAlbumSecondClickListener
        implements android.view.View.OnClickListener
{

    PickAlbumSecondClickListener(Intent_ProcessPickAlbumActivity_ chooseAlbumActivity_)
    {
        super();
        activity = chooseAlbumActivity_;
    }

    public final void onClick(View view)
    {
        activity.cancelAndFinish();
    }

    final Intent_ProcessPickAlbumActivity_ activity;
}
