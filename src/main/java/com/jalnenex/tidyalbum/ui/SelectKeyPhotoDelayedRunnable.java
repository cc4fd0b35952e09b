/*
 * Runnable that calls SelectKeyPhotoActivity_.access$1900 on its activity when run.
 */
package com.jalnenex.tidyalbum.ui;

final class SelectKeyPhotoDelayedRunnable
  implements Runnable
{
  final SelectKeyPhotoActivity_ activity;
  
  SelectKeyPhotoDelayedRunnable(SelectKeyPhotoActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    SelectKeyPhotoActivity_.access$1900(this.activity);
  }
}
