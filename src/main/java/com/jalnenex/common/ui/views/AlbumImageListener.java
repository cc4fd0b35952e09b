/*
 * Receives image-loader callbacks for one cover requested by AlbumAdapter.loadThumbnail. A
 * finished load is center-cropped to the adapter's thumbnail size and set as the ImageView
 * background. A failed or cancelled load hands the same type and path to an AlbumThumbLoadTask,
 * which decodes the file itself.
 */
package com.jalnenex.common.ui.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AlbumImageListener extends SimpleImageLoadingListener
{
  final AlbumAdapter adapter;
  final ImageView imageView;
  final String type;
  final String path;

  AlbumImageListener(AlbumAdapter adapter, ImageView imageView, String type, String path)
  {
    this.adapter = adapter;
    this.imageView = imageView;
    this.type = type;
    this.path = path;
  }

  @Override
  public final void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
  {
    // The crop is done here rather than by the loader, since the request has no target view. It is
    // set as the background, which matches the other cover paths.
    Bitmap localBitmap = BitmapUtils.centerCrop(paramBitmap, adapter.thumbWidth, adapter.thumbHeight);
    BitmapDrawable localBitmapDrawable = new BitmapDrawable(localBitmap);
    imageView.setBackgroundDrawable(localBitmapDrawable);
  }

  // falls back to decoding the file directly, without caching the result
  @Override
  public final void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason)
  {
    // The task gets the same adapter, so its crop uses the same thumbWidth and thumbHeight as
    // onLoadingComplete.
    AlbumThumbLoadTask localAlbumThumbLoadTask = new AlbumThumbLoadTask(adapter, imageView);
    String[] arrayOfString = new String[3];
    arrayOfString[0] = type;
    arrayOfString[1] = path;
    arrayOfString[2] = "n";
    localAlbumThumbLoadTask.execute(arrayOfString);
  }

  @Override
  public final void onLoadingCancelled(String paramString, View paramView)
  {
    // Same uncached direct decode as onLoadingFailed.
    AlbumThumbLoadTask localAlbumThumbLoadTask = new AlbumThumbLoadTask(adapter, imageView);
    String[] arrayOfString = new String[3];
    arrayOfString[0] = type;
    arrayOfString[1] = path;
    arrayOfString[2] = "n";
    localAlbumThumbLoadTask.execute(arrayOfString);
  }
}
