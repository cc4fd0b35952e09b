/*
 * Backs a list in which each row shows up to four album thumbnails side by side, so list positions
 * are rows rather than items. getCount turns the item count into a row count, and getView maps row
 * r to items 4r through 4r+3, loads each through the shared ImageLoader and gives it a click
 * listener holding the item and its index. Cells past the last item are blanked and made
 * unclickable. After filling a row, getView prefetches the thumbnails of one other row, chosen by
 * comparing the row with the one drawn on the previous call.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.Globals;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.FileUris;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.HashMap;
import java.util.List;

public final class AlbumGridAdapter
  extends BaseAdapter
{
  /**
   * Row layout inflated for every new row view; the constructor sets it to the four-column layout.
   */
  private int layout;
  private List<AlbumItem> items;
  private LayoutInflater inflater;
  Context context;
  /**
   * Package-visible so AlbumItemAnimationListener can report the selection once the click
   * animation ends.
   */
  AlbumSelectListener itemClickListener;
  /**
   * Square target size, from Globals.thumbSize, used only for prefetch requests.
   */
  private ImageSize thumbnailSize;
  private ImageLoader imageLoader;
  private DisplayImageOptions displayOptions;
  /**
   * Side length in pixels given to every cell's width and height.
   */
  private int imageSize;
  /**
   * Cells per row (4), used both in the row count and in the index arithmetic.
   */
  private int column;
  /**
   * Item count taken once in the constructor; getView checks indices against this stored value,
   * not the list's current size.
   */
  private int itemCount;
  /**
   * Row passed to the previous getView call, used to guess the scroll direction.
   */
  private int lastFirstRow;

  @Override
  public int getCount()
  {
    // A null list gives zero rows.
    if (this.items == null)
      return 0;
    // Ceiling division: 10 items over 4 columns is 2 full rows with a remainder of 2, so 3 rows.
    int n = this.items.size() / this.column;
    int m = this.items.size() % this.column;
    if (m != 0)
      n += 1;
    return n;
  }

  private AlbumItem getItemAt(int index)
  {
    return this.items.get(index);
  }

  @Override
  public Object getItem(int index)
  {
    return getItemAt(index);
  }

  @Override
  public long getItemId(int index)
  {
    return index;
  }

  public AlbumGridAdapter(Context context, List<AlbumItem> items, AlbumSelectListener listener)
  {
    this.itemCount = 0;
    this.context = context;
    this.items = items;
    this.itemClickListener = listener;
    this.layout = R.layout.album_list_item_4column;
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));

    // The theme's style map must hold an Integer under "am_photo_bg"; it is unboxed here and shown
    // as the placeholder while images load. items must be non-null, since its size is read at the
    // end of the constructor.
    HashMap 	albumViewStyles = (HashMap)ThemeManager.getInstance().getAlbumViewStyles();
    int photoBgColor = (Integer)albumViewStyles.get("am_photo_bg");

    // Power-of-two subsampling and RGB_565 bitmaps (two bytes per pixel), cached in memory and on
    // disk; in this class these options go only to prefetch calls, because on-screen cells use
    // displayImage without options.
    this.displayOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).
    		resetViewBeforeLoading(true).cacheOnDisk(true).showImageOnLoading(photoBgColor).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).build();
    
    // Cell side is the screen width minus the margins, split four ways: on a 1080 px screen with
    // dpToPx(1) = 3 and dpToPx(0) = 0, (1080 - 18 - 0) / 4 = 265 px.
    int i = 2 * DimenUtils.dpToPx(0);
    int j = 6 * DimenUtils.dpToPx(1);
    this.imageSize = ((Globals.screenWidth - j - i) / 4);
    this.thumbnailSize = new ImageSize(Globals.thumbSize, Globals.thumbSize);
    this.imageLoader = ImageLoader.getInstance();
    this.column = 4;

    this.itemCount = this.items.size();
  }

  /**
   * Changes the view's existing layout params in place, so the view must already have them, as
   * views inflated from a layout do.
   */
  private void applyImageSize(ImageView imageView)
  {
    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
    layoutParams.width = this.imageSize;
    layoutParams.height = this.imageSize;
    imageView.setLayoutParams(layoutParams);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    AlbumGridViewHolder holder;
    // A new row is inflated, its cells are looked up and sized once, and the holder is kept as the
    // view's tag; a recycled row takes the holder back from the tag.
    if (view == null)
    {
      view = this.inflater.inflate(this.layout, parent, false);
      holder = new AlbumGridViewHolder();
      holder.photoView1 = ((AlbumImageView)view.findViewById(R.id.photoImage1));
      applyImageSize(holder.photoView1);
      holder.photoView2 = ((AlbumImageView)view.findViewById(R.id.photoImage2));
      applyImageSize(holder.photoView2);
      holder.photoView3 = ((AlbumImageView)view.findViewById(R.id.photoImage3));
      applyImageSize(holder.photoView3);
      holder.photoView3 = ((AlbumImageView)view.findViewById(R.id.photoImage3));
      applyImageSize(holder.photoView3);
      holder.photoView4 = ((AlbumImageView)view.findViewById(R.id.photoImage4));
      applyImageSize(holder.photoView4);
      view.setTag(holder);
    }
    else
    {
      holder = (AlbumGridViewHolder)view.getTag();
    }
    // Clears the thumbnails left over from whatever row this recycled view showed before.
    holder.photoView1.setImageDrawable(null);
    holder.photoView2.setImageDrawable(null);
    holder.photoView3.setImageDrawable(null);
    holder.photoView4.setImageDrawable(null);

    view.invalidate();
    int offset;
    ImageView imageView = null;
    for (offset = 0; offset < this.column; offset++)
    {
      // Item index for this cell: row 2, cell 3 gives 4 * 2 + 3 = 11.
      int idx = this.column * position + offset;
      switch (offset)
      {
      case 0:
        imageView = holder.photoView1;
        break;
      case 1:
        imageView = holder.photoView2;
        break;
      case 2:
        imageView = holder.photoView3;
        break;
      case 3:
        imageView = holder.photoView4;
        break;
      default:
        imageView = null;
        break;
      }
      // Only cells backed by an item get an image and a listener; the rest of a partial last row
      // loses its listeners so taps do nothing.
      if (idx < this.itemCount)
      {
        imageView.setImageBitmap(null);
        imageView.setClickable(true);
        AlbumItem item = this.getItemAt(idx);
        int pos = idx;
        this.imageLoader.displayImage(FileUris.toFileUri(item.photoUrl), imageView);
        imageView.setOnClickListener(new AlbumItemClickListener(this,pos,item));
      }
      else
      {
          imageView.setSelected(false);
          imageView.setClickable(false);
          imageView.setOnClickListener(null);
          imageView.setOnLongClickListener(null);
          imageView.setImageResource(R.drawable.transparent);
      }
    }
    // Preload the thumbnails of a nearby row in the direction of scrolling
    int preloadRow = 0;
    // If this row is not after the previous one, the list is taken to be moving up and the row six
    // above is prefetched, clamped at 0; otherwise the row two below. With lastFirstRow 10, row 9
    // prefetches row 3 and row 11 prefetches row 13.
    if (this.lastFirstRow >= position)
    {
      preloadRow = position - 6;
      if (preloadRow < 0)
        preloadRow = 0;
    }
    else
    {
      preloadRow = position + 2;
    }
    for (int col = 0; col < this.column; col++)
    {
      int idx = this.column * preloadRow + col;
      // A prefetch row at or past the end of the list loads nothing.
      if (idx >= this.itemCount)
        break;
      AlbumItem item = this.items.get(idx);
      if (item == null)
        continue;
      if (item.photoUrl == null)
        continue;
      // Loads with no target view and no listener, so the result is only kept in the caches that
      // displayOptions turns on.
      this.imageLoader.loadImage(FileUris.toFileUri(item.photoUrl), this.thumbnailSize, this.displayOptions, null);
    }
    // Stored for the direction test on the next call.
    this.lastFirstRow = position;

    return view;
  }
}
