/*
 * Receives taps on the photo, with coordinates and a rectangle, or taps outside it.
 */
package com.jalnenex.common.ui.photoview;

import android.graphics.RectF;
import android.view.View;

public interface PhotoTapListener {
  void onOutsidePhotoTap();

  void onPhotoTap(View view, float x, float y, RectF rectF);

}
