/*
 * Scroll listener that drives the collapsing header of the pick-album screen. While the header
 * view is the tracked child, its top offset moves and fades the blurred key-photo layers, the
 * album image and title, and the top title bar. Once it is not, the blurred layers are pinned one
 * header height up and made fully opaque. All state lives in fields of the activity, and nothing
 * runs while extraFlag is set.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.widget.AbsListView;

import com.nineoldandroids.view.ViewHelper;

final class AlbumScrollListener2
        implements AbsListView.OnScrollListener
{

    AlbumScrollListener2(Intent_ProcessPickAlbumActivity chooseAlbumActivity)
    {
        super();
        activity = chooseAlbumActivity;
    }

    public final void onScroll(AbsListView listView, int firstVisible, int visibleCount, int totalCount)
    {
        if (activity.extraFlag) {
            return;
        }
        View headerChild = listView.getChildAt(firstVisible);
        if ((activity.headerView != null) && (activity.headerView == headerChild))
        {
            float headerTop = activity.headerView.getTop();
            // A negative top means the header has moved up, and both blurred layers translate by
            // the same amount to follow it.
            if (headerTop < 0.0F)
            {
                Intent_ProcessPickAlbumActivity.setVisible(activity.keyPhotoBlurBG, true);
                ViewHelper.setTranslationY(activity.keyPhotoBlurBG, headerTop);

                Intent_ProcessPickAlbumActivity.setVisible(activity.keyPhotoBlurBGBottom, true);
                ViewHelper.setTranslationY(activity.keyPhotoBlurBGBottom, headerTop);

                if (headerTop > -activity.headerHeight) {
                    Intent_ProcessPickAlbumActivity.setVisible(activity.albumTitleTop, false);
                }
                // Over the first 50 pixels of scroll the blurred layers fade in linearly: a top of
                // -25 gives alpha 0.5.
                if ((-50.0F < headerTop) && (headerTop < 0.0F))
                {
                    ViewHelper.setAlpha(activity.keyPhotoBlurBG, -(headerTop / 50.0F));
                    ViewHelper.setAlpha(activity.keyPhotoBlurBGBottom, -(headerTop / 50.0F));
                }
                // The album image and title fade out over 300 pixels: a top of -150 gives alpha
                // 0.5.
                if (headerTop > -300.0F)
                {
                    ViewHelper.setAlpha(activity.albumImageLayout, 1.0F + headerTop / 300.0F);
                    ViewHelper.setAlpha(activity.albumTitle, 1.0F + headerTop / 300.0F);
                }
                // Between -300 and minus the header height, the top title fades in. With
                // headerHeight 600 and a top of -450, alpha is 1 - (600 - 450) / 300 = 0.5. The
                // hide just above runs first, so the title is shown only in this band and only
                // when selectable is false.
                if ((-activity.headerHeight < headerTop) && (headerTop < -300.0F) && (!activity.selectable))
                {
                    float alpha = (float)(1.0 + -(activity.headerHeight + headerTop) / (activity.headerHeight - 300.0));
                    ViewHelper.setAlpha(activity.albumTitleTop, alpha);
                    activity.albumTitleTop.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // Header at or below its resting top: reset the layers and restore the album image
                // and title to full opacity.
                ViewHelper.setTranslationY(activity.keyPhotoBlurBG, 0.0F);
                ViewHelper.setAlpha(activity.keyPhotoBlurBG, 0.0F);
                Intent_ProcessPickAlbumActivity.setVisible(activity.keyPhotoBlurBG, false);

                ViewHelper.setTranslationY(activity.keyPhotoBlurBGBottom, 0.0F);
                ViewHelper.setAlpha(activity.keyPhotoBlurBGBottom, 0.0F);
                Intent_ProcessPickAlbumActivity.setVisible(activity.keyPhotoBlurBGBottom, false);

                ViewHelper.setAlpha(activity.albumImageLayout, 1.0F);
                ViewHelper.setAlpha(activity.albumTitle, 1.0F);
            }
        }
        else
        {
            // Header is not the child found: pin both blurred layers one header height up at full
            // opacity and hide the album image.
            ViewHelper.setAlpha(activity.keyPhotoBlurBG, 1.0F);
            ViewHelper.setAlpha(activity.keyPhotoBlurBGBottom, 1.0F);
            ViewHelper.setTranslationY(activity.keyPhotoBlurBG, (float)-activity.headerHeight);
            ViewHelper.setTranslationY(activity.keyPhotoBlurBGBottom, (float)-activity.headerHeight);

            if (!activity.selectable)
            {
                Intent_ProcessPickAlbumActivity.setVisible(activity.albumTitleTop, true);
                ViewHelper.setAlpha(activity.albumTitleTop, 1.0F);
            }

            ViewHelper.setAlpha(activity.albumImageLayout, 0.0F);
        }
    }

    /**
     * Every state is passed to the touch controller. States 1 and 2 are the framework's
     * touch-scroll and fling values, so the grid's scroll direction is reset only when scrolling
     * goes idle.
     */
    public final void onScrollStateChanged(AbsListView listView, int scrollState)
    {
        activity.touchController.updateScrollState(scrollState);
        if ((scrollState != 2) && (scrollState != 1)) {
            activity.albumGrid.resetScrollDirection();
        }
    }

    final Intent_ProcessPickAlbumActivity activity;
}
