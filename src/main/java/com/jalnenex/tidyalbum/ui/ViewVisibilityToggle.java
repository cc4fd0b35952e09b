/*
 * Contract for objects that can hide and show themselves on request.
 */
package com.jalnenex.tidyalbum.ui;

public abstract interface ViewVisibilityToggle
{
  public abstract void hide();
  
  public abstract void show();
}
