/*
 * Image loader post-processing step that crops each decoded bitmap to a square with
 * BitmapUtils.cropSquare before it is displayed.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

final class BitmapPostProcessor implements BitmapProcessor {
  final RollUntidyCardAdapter adapter;

  BitmapPostProcessor(RollUntidyCardAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final Bitmap process(Bitmap bitmap) {
    return BitmapUtils.cropSquare(bitmap);
  }
}
