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
    this.activity.updateTitles();
    this.activity.updatePageInfo();
  }
  
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
    this.activity.pagerIndicator.onPageScrolled();
  }
  
  public final void onPageScrollStateChanged(int paramInt)
  {
    this.activity.pagerIndicator.onPageScrollStateChanged();
  }
}
