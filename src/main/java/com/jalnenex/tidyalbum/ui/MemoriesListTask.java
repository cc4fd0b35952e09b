package com.jalnenex.tidyalbum.ui;

import java.util.List;

/**
 * Holds the list reference given at construction and passes it to access$2500 when run.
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
    RollTidyMemoriesActivity_.access$2500(this.activity, this.memories);
  }
}
