/*
 * Post processor for the search adapter's thumbnails: each decoded bitmap goes through
 * BitmapUtils.cropSquare, and that result is what the loader displays.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;

import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

final class SearchThumbnailProcessor
  implements BitmapProcessor
{
  final SearchResultAdapter adapter;
  
  SearchThumbnailProcessor(SearchResultAdapter paramSearchResultAdapter) {
    this.adapter = paramSearchResultAdapter;
  }
  
  public Bitmap process(Bitmap paramBitmap) {
    return BitmapUtils.cropSquare(paramBitmap);
  }
}
