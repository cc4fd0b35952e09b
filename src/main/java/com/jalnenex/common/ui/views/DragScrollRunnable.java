/*
 * Drives auto-scroll during a drag in a DraggableGridView. Each run moves the parent scroll view
 * one gridGap toward the active edge, then lays the dragged child out around the last touch point.
 * It reposts itself to the grid's handler every 10 ms, so it keeps running until it is removed
 * from that handler.
 */
package com.jalnenex.common.ui.views;

final class DragScrollRunnable
  implements Runnable
{
  final DraggableGridView gridView;

  DragScrollRunnable(DraggableGridView gridView)
  {
    this.gridView = gridView;
  }

  // scrolls the parent while dragging near an edge and keeps the dragged child under the finger
  @Override
  public final void run()
  {
    if (gridView.scrollingUp) {
      gridView.scrollStartY -= gridView.gridGap;
      // scrollStartY is kept within the range from 0 to DraggableGridView.measuredHeight.
      if (gridView.scrollStartY < 0)
        gridView.scrollStartY = 0;
      gridView.parentScrollView.smoothScrollTo(0, gridView.scrollStartY);
    } else if (gridView.scrollingDown) {
      gridView.scrollStartY += gridView.gridGap;
      if (gridView.scrollStartY > DraggableGridView.measuredHeight)
        gridView.scrollStartY = DraggableGridView.measuredHeight;
      gridView.parentScrollView.scrollTo(0, gridView.scrollStartY);
    }
    if (gridView.dragIndex != -1)
    {
      int i = gridView.lastX;
      // The dragged child is enlarged to 1.5 cells and centred on the finger. For example,
      // cellWidth 100 and lastX 300 give a left edge of 225 and a right edge of 375.
      int k = gridView.scrollStartY + gridView.lastRawY - 3 * DraggableGridView.cellHeight / 4;
      int m = i - 3 * DraggableGridView.cellWidth / 4;
      int n = k - 3 * DraggableGridView.cellHeight / 4;
      int j = m + 3 * DraggableGridView.cellWidth / 2;
      gridView.getChildAt(gridView.dragIndex).layout(m, n, j, n + 3 * DraggableGridView.cellHeight / 2);
    }
    gridView.handler.postDelayed(this, 10L);
  }
}
