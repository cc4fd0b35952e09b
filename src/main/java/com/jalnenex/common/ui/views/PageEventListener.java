/*
 * A callback interface with an intercept query that takes one int and a page-scroll notice that
 * takes two ints.
 */
package com.jalnenex.common.ui.views;

public abstract interface PageEventListener
{
  public abstract boolean shouldIntercept(int paramInt);

  public abstract void onPageScrolled(int paramInt1, int paramInt2);
}
