/*
 * Draws one dot bitmap per page of a PagerAdapter, in a row centred horizontally along the view's
 * top edge; the selected page uses the "on" bitmap. onDraw reads the page count on every draw.
 * setSelectedPageIndex invalidates the view, so a new selection shows on the next frame, but
 * setAdapter does not trigger a redraw by itself.
 */
package com.jalnenex.common.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalnenex.tidyalbum.R;

public class ViewPagerIndicator extends View
  implements View.OnClickListener
{
  private final int pageSpacing = 8;
  private Bitmap unselectedBitmap = null;
  private Bitmap selectedBitmap = null;

  private android.support.v4.view.PagerAdapter adapter = null;
  private int selectedPageIndex = 0;
  private int stride = 0;

  public ViewPagerIndicator(Context context, AttributeSet attributes)
  {
    super(context, attributes);
    unselectedBitmap = loadBitmap(R.drawable.menu_indicator_off);
    // Both bitmaps are decoded once here. The stride below uses only the off bitmap's width, and
    // the selected dot is placed with that same stride.
    selectedBitmap = loadBitmap(R.drawable.menu_indicator_on);
    // horizontal distance between the left edges of two neighbouring dots
    stride = (8 + unselectedBitmap.getWidth());
  }

  private Bitmap loadBitmap(int drawableResource)
  {
    return BitmapFactory.decodeResource(getResources(), drawableResource);
  }

  public final void setAdapter(android.support.v4.view.PagerAdapter adapter)
  {
    this.adapter = adapter;
  }

  public int getSelectedPageIndex()
  {
    return selectedPageIndex;
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    Rect localRect = new Rect(0, 0, 0, 0);
    getDrawingRect(localRect);
    if (adapter == null)
      return;
    int i = adapter.getCount();
    if ((adapter == null) || (i <= 0))
      return;
    int j = getSelectedPageIndex();
    // total width of all dots, without the trailing spacing
    int k = i * stride - 8;
    RectF localRectF = new RectF(localRect);
    // For example, 5 pages with 12-pixel dots give a stride of 20 and a total width of 92. With
    // centerX at 200, the row spans 154 to 246.
    localRectF.left = (localRect.centerX() - k / 2);
    localRectF.right = (k + localRectF.left);
    Paint localPaint = new Paint();
    localPaint.setColor(-16777216);
    for (int m = 0; m < i; ++m)
    {
      Bitmap localBitmap = unselectedBitmap;
      if (j == m)
        localBitmap = selectedBitmap;
      // Each dot is drawn at y 0, shifted right by its index times the stride.
      canvas.drawBitmap(localBitmap, localRectF.left + m * stride, 0.0F, localPaint);
    }
  }

  @Override
  public void onClick(View paramView)
  {
  }

  public static void emptyHelper() {
  }

  public final void setSelectedPageIndex(int paramInt)
  {
    selectedPageIndex = paramInt;
    invalidate();
  }

  public static void emptyCallback()
  {
  }
}
