/*
 * Decodes a cover file off the main thread, center-crops it to the adapter's thumbWidth by
 * thumbHeight, and sets it as an ImageView background when done. Callers pass a three-string
 * array. When the last string is "y", the drawable is also stored in AlbumAdapter.thumbnailCache
 * under the path, the same key that loadThumbnail checks.
 */
package com.jalnenex.common.ui.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtils;

import java.lang.ref.WeakReference;

final class AlbumThumbLoadTask extends AsyncTask
{
  final AlbumAdapter adapter;
  /**
   * The view is held weakly, so a pending task does not keep a discarded view reachable. A cleared
   * reference skips the update.
   */
  private final WeakReference<ImageView> imageViewRef;
  private String albumType = "";
  private String path = "";
  private String cacheFlag = "";

  // expects { albumType, path, cacheFlag }
  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    String[] arrayOfString = (String[])paramArrayOfObject;
    // These fields are written on the worker thread and read in onPostExecute, which AsyncTask
    // runs on the main thread after doInBackground returns.
    albumType = arrayOfString[0];
    path = arrayOfString[1];
    cacheFlag = arrayOfString[2];
    Bitmap decodedBitmap = BitmapUtils.decodeSampled(adapter.mContext, path);
    Bitmap croppedBitmap = BitmapUtils.centerCrop(decodedBitmap, adapter.thumbWidth, adapter.thumbHeight);
    BitmapDrawable bitmapDrawable = new BitmapDrawable(croppedBitmap);
    return bitmapDrawable;
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Drawable localDrawable = (Drawable)paramObject;
    if ((imageViewRef == null) || (localDrawable == null))
      return;
    ImageView imageView = (ImageView)imageViewRef.get();
    if (imageView == null)
      return;
    imageView.setBackgroundDrawable(localDrawable);
    if ("y".equalsIgnoreCase(cacheFlag))
      AlbumAdapter.thumbnailCache.put(path, localDrawable);
  }

  public AlbumThumbLoadTask(AlbumAdapter adapter, ImageView imageView)
  {
    this.adapter = adapter;
    imageViewRef = new WeakReference(imageView);
  }
}
