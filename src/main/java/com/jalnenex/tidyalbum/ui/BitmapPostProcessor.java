package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

import com.jalnenex.tidyalbum.util.BitmapUtils;

/**
 * Crops each loaded title bitmap to a square before it is displayed.
 */
final class BitmapPostProcessor implements com.c.a.b.e.a_2 {
  final RollUntidyCardAdapter adapter;

  BitmapPostProcessor(RollUntidyCardAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final Bitmap d(Bitmap bitmap) {
    return BitmapUtils.cropSquare(bitmap);
  }
}
