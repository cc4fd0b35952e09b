/*
 * Grid adapter listing albums as targets: each cell shows a framed cover and a title, and the
 * camera album, the video album and the album matching selectedAlbumId are dimmed and have no
 * click listener. Covers of normal aspect load through the shared ImageLoader and are cropped by
 * AlbumThumbnailLoadListener; extreme-aspect covers are decoded by AlbumThumbnailTask and kept in
 * a static expiring cache keyed by file path. A tap on a selectable cell plays a bounce whose end
 * reports the album to itemListener.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.ExpiringCache;
import com.jalnenex.tidyalbum.util.FileUris;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.List;

public final class AlbumGridAdapter2 extends BaseAdapter {
    /**
     * Shared by every adapter instance and by AlbumThumbnailTask; entries expire after 86,400,000
     * ms, which is 24 hours.
     */
    static ExpiringCache<String, Drawable> thumbnailCache = new ExpiringCache<>(86400000L, 10);
    /**
     * Crop target in pixels, read by the load listener and the thumbnail task.
     */
    int thumbWidth;
    int thumbHeight;
    Context context;
    /**
     * Receives the chosen position and album once a cell's bounce animation ends.
     */
    AlbumSelectListener itemListener;
    private LayoutInflater inflater;
    private int layout;
    private List<Album> albums;
    /**
     * Compared with each regular album's id in getView, where it is unboxed, so it must be
     * non-null.
     */
    private Long selectedAlbumId;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public AlbumGridAdapter2(Context context, List<Album> albums, Long selectedAlbumId, AlbumSelectListener itemListener) {
        this.context = context;
        this.albums = albums;
        this.selectedAlbumId = selectedAlbumId;
        this.itemListener = itemListener;
        this.layout = R.layout.selectalbumtomove_grid_item;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // 76 by 92 dp, converted to pixels for the screen density.
        this.thumbWidth = DimenUtils.dpToPx(76);
        this.thumbHeight = DimenUtils.dpToPx(92);
        // The theme's album view styles must be a HashMap holding an Integer under am_photo_bg;
        // that resource is shown while a cover loads.
        int photoBackground = ((Integer) ((HashMap) ThemeManager.getInstance().getAlbumViewStyles()).get("am_photo_bg")).intValue();
        // Power-of-two downsampling, view reset before each load, memory and disk caching, and
        // RGB_565 bitmaps at 2 bytes per pixel instead of 4.
        this.displayOptions = (new DisplayImageOptions.Builder()).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).resetViewBeforeLoading(true).cacheOnDisk(true).showImageOnLoading(photoBackground).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).build();
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public final int getCount() {
        return this.albums.size();
    }

    @Override
    public final Object getItem(int position) {
        // An out-of-range position returns null instead of an exception.
        try {
            return this.albums.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids are list positions, so they change if the list is reordered.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Album album = this.albums.get(position);
        String type = album.type;
        String title = album.title;
        String coverUrl = album.coverUrl;
        // A new cell is inflated on every call; convertView is not reused.
        View itemView = this.inflater.inflate(this.layout, parent, false);
        ImageView thumbView = (ImageView) itemView.findViewById(R.id.albumThumb);
        ImageView thumbBackgroundView = (ImageView) itemView.findViewById(R.id.albumThumbBG);
        TextView titleView = (TextView) itemView.findViewById(R.id.albumTitle);
        // Default title, replaced below for the camera and video albums.
        titleView.setText(title);
        // Camera album: labelled with album_name_all, shown at 0.3, 0.4 and 0.1 alpha, and given
        // no listener so it cannot be picked.
        if (album.isCameraAlbum()) {
            titleView.setText(R.string.album_name_all);
            if (!StringUtils.isEmpty(coverUrl)) {
                this.loadThumbnail(thumbView, type, coverUrl);
            } else {
                thumbBackgroundView.setImageResource(R.drawable.album_frame_allphotos_blank);
            }

            ViewHelper.setAlpha(thumbView, 0.3F);
            ViewHelper.setAlpha(thumbBackgroundView, 0.4F);
            ViewHelper.setAlpha(titleView, 0.1F);
            itemView.setOnClickListener(null);
        } else if (album.isVideoAlbum()) {
            titleView.setText(R.string.album_name_favorite);
            if (!StringUtils.isEmpty(coverUrl)) {
                this.loadThumbnail(thumbView, type, coverUrl);
            } else {
                thumbBackgroundView.setImageResource(R.drawable.album_frame_favorites_blank);
            }

            ViewHelper.setAlpha(thumbView, 0.3F);
            ViewHelper.setAlpha(thumbBackgroundView, 0.4F);
            ViewHelper.setAlpha(titleView, 0.1F);
            itemView.setOnClickListener(null);
        } else {
            // Regular frame first; replaced by the default frame when there is no cover URL.
            thumbBackgroundView.setImageResource(R.drawable.album_frame);
            if (!StringUtils.isEmpty(coverUrl)) {
                this.loadThumbnail(thumbView, type, coverUrl);
            } else {
                thumbBackgroundView.setImageResource(R.drawable.album_frame_default);
            }

            ViewHelper.setAlpha(thumbBackgroundView, 1.0F);
            ViewHelper.setAlpha(titleView, 1.0F);
            // the album the photos already belong to cannot be picked
            if (album.id == this.selectedAlbumId.longValue()) {
                ViewHelper.setAlpha(thumbView, 0.3F);
                ViewHelper.setAlpha(thumbBackgroundView, 0.3F);
                ViewHelper.setAlpha(titleView, 0.1F);
                itemView.setOnClickListener(null);
            } else {
                ViewHelper.setAlpha(thumbView, 1.0F);
                ViewHelper.setAlpha(thumbBackgroundView, 1.0F);
                ViewHelper.setAlpha(titleView, 1.0F);
                // Each selectable cell gets its own listener carrying its position and album.
                itemView.setOnClickListener(new AlbumGridItemClickListener(this, position, album));
            }
        }

        return itemView;
    }

    /**
     * Chooses the load path by cover aspect: normal covers go through ImageLoader as a file URI
     * and are cropped in the listener, while extreme-aspect covers come from the static cache or,
     * on a miss, from a background decode that then fills the cache.
     */
    private void loadThumbnail(ImageView imageView, String type, String path) {
        if (!BitmapUtils.isExtremeAspect(path)) {
            this.imageLoader.loadImage(FileUris.toFileUri(path), this.displayOptions, new AlbumThumbnailLoadListener(this, imageView));
        } else {
            if (thumbnailCache.get(path) != null) {
                // A cache hit is set directly, with no decode and no background task.
                imageView.setBackgroundDrawable(thumbnailCache.get(path));
            } else {
                AlbumThumbnailTask task = new AlbumThumbnailTask(this, imageView);
                // Read back in the task as args[0] and args[1].
                String[] params = new String[]{type, path};
                task.execute(params);
            }

        }
    }
}
