package com.jalnenex.tidyalbum.ui;

import java.util.List;

/**
 * Holds the list reference given at construction and passes it to callSuperSetShareIcons when run.
 */
final class MemoriesListTask
  implements Runnable
{
  final RollTidyMemoriesActivity_ activity;
  final List memories;
  
  MemoriesListTask(RollTidyMemoriesActivity_ paramRollTidyMemoriesActivity_, List paramList)
  {
    this.activity = paramRollTidyMemoriesActivity_;
    this.memories = paramList;
  }
  
  public final void run()
  {
    RollTidyMemoriesActivity_.callSuperSetShareIcons(this.activity, this.memories);
  }
}
