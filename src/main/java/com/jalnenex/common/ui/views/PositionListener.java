/*
 * A callback interface with one method that reports a position change as two ints.
 */
package com.jalnenex.common.ui.views;

public abstract interface PositionListener
{
  public abstract void onPositionChanged(int paramInt1, int paramInt2);
}
