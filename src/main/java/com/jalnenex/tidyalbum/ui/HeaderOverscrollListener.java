package com.jalnenex.tidyalbum.ui;

import com.animation.view.ViewAnimUtils;
import com.jalnenex.common.ui.views.PageEventListener;

/**
 * Stretches the key photo when the page is pulled past its top, which gives a negative offset.
 */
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
        // The condition holds when top < 150 - headerHeight. Then the overlays are pinned up;
        // otherwise they are made transparent.
        if (activity.headerView.getTop() - 150 < (int)-activity.headerHeight)
        {
            ViewAnimUtils.setTranslationY(activity.keyPhotoBlur, (float)-activity.headerHeight);
            ViewAnimUtils.setTranslationY(activity.keyPhotoBlurBottom, (float)-activity.headerHeight);
        }
        else
        {
            ViewAnimUtils.setAlpha(activity.keyPhotoBlur, 0.0F);
            ViewAnimUtils.setAlpha(activity.keyPhotoBlurBottom, 0.0F);
        }
        if (offset < 0)
        {
            // The unstretched size is captured on the first pull while counterA is 0. An
            // unmeasured photo reads 0, so it is taken again on the next pull.
            if (activity.counterA == 0)
            {
                activity.counterA = activity.keyPhotoBg.getMeasuredWidth();
                activity.counterB = activity.keyPhotoBg.getMeasuredHeight();
            }

            // The layout and the photo each grow by the pull distance in both dimensions.
            activity.keyPhotoBgLayout.getLayoutParams().width = (activity.counterA + -offset);
            activity.keyPhotoBgLayout.getLayoutParams().height = (activity.counterB + -offset);

            activity.keyPhotoBg.getLayoutParams().width = (activity.counterA + -offset);
            activity.keyPhotoBg.getLayoutParams().height = (activity.counterB + -offset);

            activity.keyPhotoBgLayout.requestLayout();
            activity.keyPhotoBg.requestLayout();

            // Scale grows by 1/1260 per pixel pulled; an offset of -126 gives 1.1.
            float ratio = (float)(1.0 + -offset / 1260.0);
            ViewAnimUtils.setScale(activity.keyPhotoBgLayout, ratio);
            ViewAnimUtils.setScale(activity.keyPhotoBg, ratio);
        }
    }

    final Intent_ProcessPickAlbumActivity activity;
}
