/*
 * Binds a list of Album records to grid cells, giving each cell a themed frame, a title and a
 * cover thumbnail. getView chooses the frame and its blank fallback from ThemeManager's album
 * styles by album kind, then calls loadThumbnail. loadThumbnail fetches the cover in one of two
 * ways: through the shared image loader, whose AlbumImageListener crops the result, or through an
 * AlbumThumbLoadTask when BitmapUtils reports an extreme aspect. Both paths set the crop, sized by
 * this adapter's thumbWidth and thumbHeight, as the ImageView background.
 */
package com.jalnenex.common.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.ExpiringCache;
import com.jalnenex.tidyalbum.util.FileUris;
import com.jalnenex.tidyalbum.util.NullChecks;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.HashMap;
import java.util.List;

public final class AlbumAdapter extends BaseAdapter
{
  /**
   * This cache is static, so a crop stored through one adapter is reused by any other. Only
   * AlbumThumbLoadTask writes it, only when its third argument is "y", keyed by the cover path.
   */
  public static ExpiringCache<String, Drawable> thumbnailCache = new ExpiringCache(86400000L, 10);
  LayoutInflater inflater;
  List<Album> albums;
  Context mContext;
  ImageSize thumbSize;
  DisplayImageOptions displayOptions;
  ImageLoader imageLoader;
  int padding = 0;
  /**
   * This is the target crop size for every cover, 76 by 92 dp converted to pixels in the
   * constructor. AlbumImageListener and AlbumThumbLoadTask also read it.
   */
  int thumbWidth = 0;
  int thumbHeight = 0;

  public AlbumAdapter(Context context, List<Album> albums)
  {
    inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
    // TidyAlbumApplication.onCreate sets Globals.thumbSize to a third of the screen width, so the
    // adapter should be built after that has run.
    thumbSize = new ImageSize(Globals.thumbSize, Globals.thumbSize);
    mContext = context;
    this.albums = albums;
    thumbWidth = DimenUtils.dpToPx(76);
    thumbHeight = DimenUtils.dpToPx(92);
    // The theme's "am_photo_bg" resource is shown while a cover loads. If the key is missing, the
    // Integer unboxing throws.
    int bgResId = ((Integer)((HashMap)ThemeManager.getInstance().getAlbumViewStyles()).get("am_photo_bg")).intValue();
    // Covers are decoded at a power-of-two sample size in RGB_565 and kept in both the memory
    // cache and the disk cache.
    displayOptions = (new DisplayImageOptions.Builder()).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).resetViewBeforeLoading(true).cacheOnDisk(true).showImageOnLoading(bgResId).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).build();
    imageLoader = ImageLoader.getInstance();
  }

  @Override
  public final int getCount()
  {
    return albums != null ? albums.size() : 0;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return albums != null ? albums.get(paramInt) : null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View convertView, ViewGroup viewGroup)
  {
    // Unlike getCount and getItem, this reads the list directly, so it needs a non-null list and a
    // position below its size.
    Album localAlbum = albums.get(paramInt);
    String albumType = localAlbum.type;
    String albumTitle = localAlbum.title;
    String coverUrl = localAlbum.coverUrl;
    // A row asked for without a view to reuse is inflated first; a given convertView must contain
    // albumTitle, albumThumb and albumThumbBG.
    if (convertView == null)
      convertView = inflater.inflate(R.layout.albums_grid_item, viewGroup, false);
    if (convertView != null)
    {
      // Every style value is a resource id stored as an Integer. Each branch below picks a frame
      // key or its blank variant; for example, a camera album with an empty coverUrl gets
      // "as_fallblank" and starts no thumbnail load.
      HashMap<String, Object> localMap = (HashMap)ThemeManager.getInstance().getAlbumStyles();
      TextView titleView = (TextView)convertView.findViewById(R.id.albumTitle);
      titleView.setText(albumTitle);
      ImageView photoView = (ImageView)convertView.findViewById(R.id.albumThumb);
      ImageView thumbBGView = (ImageView)convertView.findViewById(R.id.albumThumbBG);
      // Camera and video albums replace the stored title with a fixed string resource, while other
      // albums keep their own title.
      if (localAlbum.isCameraAlbum()) {
        titleView.setText(R.string.album_name_all);
        thumbBGView.setImageResource(((Integer)localMap.get("as_fall")).intValue());
        if (!NullChecks.isEmpty(coverUrl))
          loadThumbnail(photoView, albumType, coverUrl);
        else
          thumbBGView.setImageResource(((Integer)localMap.get("as_fallblank")).intValue());
      } else if (localAlbum.isVideoAlbum()) {
        titleView.setText(R.string.album_name_favorite);
        thumbBGView.setImageResource(((Integer)localMap.get("as_ffavorite")).intValue());
        if (!NullChecks.isEmpty(coverUrl))
          loadThumbnail(photoView, albumType, coverUrl);
        else
          thumbBGView.setImageResource(((Integer)localMap.get("as_ffavoriteblank")).intValue());
      } else {
        thumbBGView.setImageResource(((Integer)localMap.get("as_frame")).intValue());
        if (!NullChecks.isEmpty(coverUrl))
          loadThumbnail(photoView, albumType, coverUrl);
        else
          thumbBGView.setImageResource(((Integer)localMap.get("as_framed")).intValue());
      }
      // The title colour is looked up from the theme for each row, so a theme change shows on rows
      // bound after it.
      titleView.setTextColor(mContext.getResources().getColor(((Integer)localMap.get("as_albumtitle")).intValue()));
    }
    return convertView;
  }

  public final void loadThumbnail(ImageView imageView, String albumType, String coverUrl) {
    // Covers with an ordinary aspect go through the image loader. The crop happens in its callback
    // because loadImage is not bound to any view.
    if (!BitmapUtils.isExtremeAspect(coverUrl)) {
      imageLoader.loadImage(FileUris.toFileUri(coverUrl), displayOptions, new AlbumImageListener(this, imageView, albumType, coverUrl));
      return;
    }
    if (thumbnailCache.get(coverUrl) != null) {
      imageView.setBackgroundDrawable(thumbnailCache.get(coverUrl));
      return;
    }
    // "y" asks the task to store the decoded drawable in thumbnailCache
    AlbumThumbLoadTask localAlbumThumbLoadTask = new AlbumThumbLoadTask(this, imageView);
    String[] arrayOfString = new String[3];
    arrayOfString[0] = albumType;
    arrayOfString[1] = coverUrl;
    arrayOfString[2] = "y";
    localAlbumThumbLoadTask.execute(arrayOfString);
  }
}
