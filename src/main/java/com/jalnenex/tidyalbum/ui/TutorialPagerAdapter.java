/*
 * Supplies tutorial pages to a ViewPager from the activity's pageLayouts array and inflates each
 * page on demand. It keeps the activity's pageViews map in step with the pages currently attached
 * to the container.
 */
package com.jalnenex.tidyalbum.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class TutorialPagerAdapter extends PagerAdapter {
    final TutorialActivity activity;

    TutorialPagerAdapter(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the pager container attaches the page itself further down.
        View pageContent = activity.inflater.inflate(activity.pageLayouts[position], null, false);
        activity.pageViews.put(position, pageContent);
        activity.reloadPageVideo(position);
        container.addView(pageContent);
        return pageContent;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The last page's video keeps running when its page is torn down; every other page has its
        // video stopped first.
        if (position != this.activity.lastPage) {
            TutorialActivity tutorialActivity = this.activity;
            TutorialActivity.stopPageVideo((View) object);
        }
        container.removeView((View) object);
        this.activity.pageViews.remove(position);
    }

    @Override
    public final int getCount() {
        return activity.pageLayouts.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
