/*
 * Supplies one page per memory type to the ViewPager. Inflated pages are cached in the activity's
 * pageViews, where the slideshow listeners look up the current page's title and description views.
 * Pages are created when first needed and removed from the cache when the pager destroys them, so
 * the next instantiate inflates them again.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenex.tidyalbum.R;

final class MemoriesPagerAdapter
  extends android.support.v4.view.PagerAdapter
{
  final RollTidyMemoriesActivity activity;
  
  private MemoriesPagerAdapter(RollTidyMemoriesActivity paramRollTidyMemoriesActivity)
  {
    this.activity = paramRollTidyMemoriesActivity;
  }
  
  /**
   * The byte parameter only picks this constructor, which delegates to the private one.
   */
  MemoriesPagerAdapter(RollTidyMemoriesActivity paramRollTidyMemoriesActivity, byte paramByte)
  {
    this(paramRollTidyMemoriesActivity);
  }
  
  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    View localView2 = (View)this.activity.pageViews.get(paramInt);
    View localView1 = localView2;
    // Views are cached per position; only a fresh inflate triggers updatePageTexts for that page.
    if (localView2 == null)
    {
      localView1 = this.activity.inflater.inflate(R.layout.rolltidymemories_pager_item, paramViewGroup, false);
      this.activity.pageViews.put(paramInt, localView1);
      this.activity.updatePageTexts(paramInt, 0);
    }
    // -1, -1 are MATCH_PARENT for width and height.
    paramViewGroup.addView(localView1, -1, -1);
    return localView1;
  }
  
  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    this.activity.pageViews.remove(paramInt);
    paramViewGroup.removeView((View)paramObject);
  }
  
  public final int getCount()
  {
    return this.activity.memoryTypes.length;
  }
  
  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    // Each page object is its view, so identity is the whole test.
    return paramView == paramObject;
  }
}
