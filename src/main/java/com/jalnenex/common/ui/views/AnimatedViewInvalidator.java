/*
 * A Runnable that calls invalidate on the held AnimatedView, so posting it schedules a redraw.
 */
package com.jalnenex.common.ui.views;

final class AnimatedViewInvalidator
  implements Runnable
{
  final AnimatedView view;

  AnimatedViewInvalidator(AnimatedView animatedView)
  {
    view = animatedView;
  }

  @Override
  public final void run()
  {
    view.invalidate();
  }
}
