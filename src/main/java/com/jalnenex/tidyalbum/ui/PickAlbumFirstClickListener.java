/*
 * Click listener that calls toggleSelectAll on the activity when tapped, keeping no state besides
 * the activity reference.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PickAlbumFirstClickListener
        implements android.view.View.OnClickListener
{

    PickAlbumFirstClickListener(Intent_ProcessPickAlbumActivity_ chooseAlbumActivity_)
    {
        super();
        activity = chooseAlbumActivity_;
    }

    public final void onClick(View view)
    {
        activity.toggleSelectAll();
    }

    final Intent_ProcessPickAlbumActivity_ activity;
}
