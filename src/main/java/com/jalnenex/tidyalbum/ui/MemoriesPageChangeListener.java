/*
 * Keeps the pager indicator and the slideshow in step with the ViewPager. Selecting a page moves
 * the indicator and restarts the slides for that page; scroll events only notify the indicator.
 */
package com.jalnenex.tidyalbum.ui;

final class MemoriesPageChangeListener
  implements android.support.v4.view.ViewPager.OnPageChangeListener
{
  final RollTidyMemoriesActivity activity;
  
  MemoriesPageChangeListener(RollTidyMemoriesActivity paramRollTidyMemoriesActivity)
  {
    this.activity = paramRollTidyMemoriesActivity;
  }
  
  public final void onPageSelected(int paramInt)
  {
    this.activity.pagerIndicator.setSelectedPageIndex(paramInt);
    // Restarting after the indicator update makes the slideshow follow the newly selected page.
    this.activity.restartSlides();
  }
  
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
    this.activity.pagerIndicator.emptyHelper();
  }
  
  public final void onPageScrollStateChanged(int paramInt)
  {
    this.activity.pagerIndicator.emptyCallback();
  }
}
