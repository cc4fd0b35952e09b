/*
 * Click listener that calls scrollToTop on the activity when tapped, keeping no state besides the
 * activity reference.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;

final class PickAlbumThirdClickListener
        implements android.view.View.OnClickListener
{

    PickAlbumThirdClickListener(Intent_ProcessPickAlbumActivity_ chooseAlbumActivity_)
    {
        super();
        activity = chooseAlbumActivity_;
    }

    public final void onClick(View view)
    {
        activity.scrollToTop();
    }

    final Intent_ProcessPickAlbumActivity_ activity;
}
