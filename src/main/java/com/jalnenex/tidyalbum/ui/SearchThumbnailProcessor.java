package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

import com.jalnenex.tidyalbum.util.BitmapUtils;

final class SearchThumbnailProcessor
  implements com.c.a.b.e.a_2
{
  final SearchResultAdapter adapter;
  
  SearchThumbnailProcessor(SearchResultAdapter paramSearchResultAdapter) {
    this.adapter = paramSearchResultAdapter;
  }
  
  /**
   * Returns the square crop from BitmapUtils in place of the given bitmap.
   */
  public Bitmap d(Bitmap paramBitmap) {
    return BitmapUtils.cropSquare(paramBitmap);
  }
}
