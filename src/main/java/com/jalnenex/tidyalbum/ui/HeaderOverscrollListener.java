/*
 * Page-event listener that stretches the key photo when the album header is pulled past its top.
 * Each callback first pins or hides the blurred layers, depending on how far the header has moved.
 * Then, for a negative offset, it grows the photo and its container by the pull distance and
 * scales both up. The unstretched size is kept in the activity's scrollOffset and scrollRange
 * fields.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.common.ui.views.PageEventListener;
import com.nineoldandroids.view.ViewHelper;

final class HeaderOverscrollListener
        implements PageEventListener
{

    HeaderOverscrollListener(Intent_ProcessPickAlbumActivity chooseAlbumActivity)
    {
        super();
        activity = chooseAlbumActivity;
    }

    public final boolean shouldIntercept(int page) {
        return true;
    }

    public final void onPageScrolled(int page, int offset)
    {
        // True when the header top is below 150 minus the header height: with headerHeight 600,
        // any top under -450.
        if (activity.headerView.getTop() - 150 < (int)-activity.headerHeight)
        {
            ViewHelper.setTranslationY(activity.keyPhotoBlurBG, (float)-activity.headerHeight);
            ViewHelper.setTranslationY(activity.keyPhotoBlurBGBottom, (float)-activity.headerHeight);
        }
        else
        {
            ViewHelper.setAlpha(activity.keyPhotoBlurBG, 0.0F);
            ViewHelper.setAlpha(activity.keyPhotoBlurBGBottom, 0.0F);
        }
        if (offset < 0)
        {
            // The unstretched size is captured on the first pull while scrollOffset is 0. An
            // unmeasured photo reads 0, so it is taken again on the next pull.
            if (activity.scrollOffset == 0)
            {
                activity.scrollOffset = activity.albumKeyPhotoBG.getMeasuredWidth();
                activity.scrollRange = activity.albumKeyPhotoBG.getMeasuredHeight();
            }

            // Width and height each grow by the pull distance: a 100-pixel pull on a 720 by 480
            // photo gives 820 by 580.
            activity.keyPhotoBgLayout.getLayoutParams().width = (activity.scrollOffset + -offset);
            activity.keyPhotoBgLayout.getLayoutParams().height = (activity.scrollRange + -offset);

            activity.albumKeyPhotoBG.getLayoutParams().width = (activity.scrollOffset + -offset);
            activity.albumKeyPhotoBG.getLayoutParams().height = (activity.scrollRange + -offset);

            activity.keyPhotoBgLayout.requestLayout();
            activity.albumKeyPhotoBG.requestLayout();

            // Scale rises by one for every 1260 pixels pulled, on top of the size change: a pull
            // of 126 gives 1.1.
            float ratio = (float)(1.0 + -offset / 1260.0);
            ViewHelper.setScaleX(activity.keyPhotoBgLayout, ratio);
            ViewHelper.setScaleY(activity.keyPhotoBgLayout, ratio);
            ViewHelper.setScaleX(activity.albumKeyPhotoBG, ratio);
            ViewHelper.setScaleY(activity.albumKeyPhotoBG, ratio);
        }
    }

    final Intent_ProcessPickAlbumActivity activity;
}
