package com.jalnenex.tidyalbum.ui;

final class MemoriesPageChangeListener
  implements android.support.v4.view.ac
{
  final RollTidyMemoriesActivity activity;
  
  MemoriesPageChangeListener(RollTidyMemoriesActivity paramRollTidyMemoriesActivity)
  {
    this.activity = paramRollTidyMemoriesActivity;
  }
  
  public final void dp(int paramInt)
  {
    this.activity.pagerIndicator.setSelectedPageIndex(paramInt);
    this.activity.updateTitles();
    this.activity.updatePageInfo();
  }
  
  public final void e(int paramInt1, float paramFloat)
  {
    this.activity.pagerIndicator.onPageScrolled();
  }
  
  public final void dq(int paramInt)
  {
    this.activity.pagerIndicator.onPageScrollStateChanged();
  }
}
