/*
 * Fades the shadows above and below an expanded card's photo grid so that each shows only while
 * there is more grid to scroll toward its side. A shadow's alpha is 0 when its edge is flush and
 * 0.9 otherwise. Changes of scroll state are ignored.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nineoldandroids.view.ViewHelper;

final class PhotoGridScrollListener implements AbsListView.OnScrollListener {
  final RollUntidyCardAdapter adapter;
  final ListView listView;
  final ImageView topShadow;
  final ImageView bottomShadow;

  PhotoGridScrollListener(RollUntidyCardAdapter adapter, ListView view, ImageView topShadow, ImageView bottomShadow) {
    this.adapter = adapter;
    this.listView = view;
    this.topShadow = topShadow;
    this.bottomShadow = bottomShadow;
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    int extent = view.getHeight();
    // getChildAt returns null on an empty list, so neither shadow changes then.
    View childView = listView.getChildAt(0);
    int childMeasuredHeight;
    if (childView != null) {
      int firstVisibleItemTop = childView.getTop();
      // The top is flush only when item 0 is first and its top is at 0.
      if (firstVisibleItem == 0 && firstVisibleItemTop == 0) {
        ViewHelper.setAlpha(topShadow, 0.0F);
      } else {
        ViewHelper.setAlpha(topShadow, 0.9F);
      }
    }
    childView = listView.getChildAt(visibleItemCount - 1);
    if (childView != null) {
      childMeasuredHeight = childView.getTop();
      int extendt_body_height = childView.getHeight();
      // The bottom is flush when the last item is visible and its bottom meets the list height.
      // For example, a list 300 px high whose last child is 80 px tall with top 220 gives 220 ==
      // 300 - 80, so the shadow hides.
      if (firstVisibleItem + visibleItemCount == totalItemCount && childMeasuredHeight == extent - extendt_body_height) {
        ViewHelper.setAlpha(bottomShadow, 0.0F);
      } else {
        ViewHelper.setAlpha(bottomShadow, 0.9F);
      }
    }
  }
}
