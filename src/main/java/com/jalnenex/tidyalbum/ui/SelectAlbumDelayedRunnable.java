/*
 * Runnable that calls SelectAlbumToMoveActivity_.access$1900 on its activity when run.
 */
package com.jalnenex.tidyalbum.ui;

final class SelectAlbumDelayedRunnable
  implements Runnable
{
  final SelectAlbumToMoveActivity_ activity;
  
  SelectAlbumDelayedRunnable(SelectAlbumToMoveActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    SelectAlbumToMoveActivity_.access$1900(this.activity);
  }
}
