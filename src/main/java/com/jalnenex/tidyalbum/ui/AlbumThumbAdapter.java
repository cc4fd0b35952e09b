/*
 * Grid adapter that shows albums as framed thumbnails with titles, inflating a fresh cell for
 * every position. Albums for which isCameraAlbum or isVideoAlbum holds get fixed titles, dimmed
 * alpha and no click handler. Other albums get full alpha and an AlbumItemClickListener2 built
 * with the position and the album. Covers load asynchronously through Universal Image Loader,
 * except extreme-aspect covers, which use a shared expiring drawable cache and a background task.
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
import com.jalnenex.tidyalbum.util.NullChecks;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.List;

public final class AlbumThumbAdapter extends BaseAdapter {
    AlbumSelectListener listener;
    Context context;
    int thumbWidth;
    int thumbHeight;
    /**
     * Static, so cached drawables outlive each adapter; 86400000 ms is 24 hours, and 10 is passed
     * to ExpiringCache as a second argument.
     */
    static ExpiringCache<String, Drawable> thumbnailCache = new ExpiringCache<>(86400000L, 10);
    private List<Album> albums;
    private int layoutRes;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    /**
     * Constructs a new {@code AlbumThumbAdapter} object.
     */
    public AlbumThumbAdapter(Context context, List<Album> albums, AlbumSelectListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
        layoutRes = R.layout.selectalbum_grid_item;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cell thumbnail size, 76 by 92 dp converted to pixels for this device.
        thumbWidth = DimenUtils.dpToPx(76);
        thumbHeight = DimenUtils.dpToPx(92);
        // The theme's am_photo_bg value becomes the placeholder resource shown while an image
        // loads, so the style map must hold that key for the unboxing to succeed.
        int frameBg = (Integer) ((HashMap) ThemeManager.getInstance().getAlbumViewStyles()).get("am_photo_bg");
        // Decodes at a power-of-two sample size in RGB_565, clears the view before each load, and
        // caches on disk and in memory.
        displayOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .showImageOnLoading(frameBg)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .build();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {

        return albums.size();
    }

    @Override
    public Object getItem(int i) {
        Album result;
        // Returns null instead of throwing for a position outside the list.
        try {
            result = albums.get(i);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    @Override
    public long getItemId(int i) {

        // Ids are the positions, so they change whenever the list does.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Album album = albums.get(i);
        String type = album.type;
        String title = album.title;
        String cover = album.coverUrl;


        // No convertView reuse: every call inflates a new cell, so nothing from an earlier cell
        // carries over.
        View itemView = inflater.inflate(layoutRes, viewGroup, false);
        ImageView albumThumb = (ImageView) itemView.findViewById(R.id.albumThumb);
        ImageView albumThumbBG = (ImageView) itemView.findViewById(R.id.albumThumbBG);
        TextView albumTitle = (TextView) itemView.findViewById(R.id.albumTitle);
        albumTitle.setText(title);

        // In these two branches the blank frame is set only when there is no cover; with a cover
        // the frame view keeps the layout's own image.
        if (album.isCameraAlbum()) {
            albumTitle.setText(R.string.album_name_all);
            if (!NullChecks.isEmpty(cover)) {
                loadThumbnail(albumThumb, type, cover);
            } else {
                albumThumbBG.setImageResource(R.drawable.album_frame_allphotos_blank);
            }
            ViewHelper.setAlpha(albumThumb, 0.3f);
            ViewHelper.setAlpha(albumThumbBG, 0.4f);
            ViewHelper.setAlpha(albumTitle, 0.1f);
            itemView.setOnClickListener(null);
        } else if (album.isVideoAlbum()) {
            albumTitle.setText(R.string.album_name_favorite);
            if (!NullChecks.isEmpty(cover)) {
                loadThumbnail(albumThumb, type, cover);
            } else {
                albumThumbBG.setImageResource(R.drawable.album_frame_favorites_blank);
            }
            ViewHelper.setAlpha(albumThumb, 0.3f);
            ViewHelper.setAlpha(albumThumbBG, 0.4f);
            ViewHelper.setAlpha(albumTitle, 0.1f);
            itemView.setOnClickListener(null);
        } else {
            // Set first so that a missing cover can replace it with the default frame.
            albumThumbBG.setImageResource(R.drawable.album_frame);
            if (!NullChecks.isEmpty(cover)) {
                loadThumbnail(albumThumb, type, cover);
            } else {
                albumThumbBG.setImageResource(R.drawable.album_frame_default);
            }
            ViewHelper.setAlpha(albumThumbBG, 1f);
            ViewHelper.setAlpha(albumTitle, 1f);
            itemView.setOnClickListener(new AlbumItemClickListener2(this, i, album));
        }

        ViewHelper.setScaleX(itemView, 0.75f);
        ViewHelper.setScaleY(itemView, 0.75f);
        return itemView;
    }

    private void loadThumbnail(ImageView view, String type, String imagePath) {

        // Normal covers go to the image loader as a file URI. For extreme-aspect images the cached
        // drawable becomes the view background, or, when the cache has none, ThumbnailLoadTask2 is
        // started with the album type and path.
        if (!BitmapUtils.isExtremeAspect(imagePath)) {
            ThumbnailLoadListener listener = new ThumbnailLoadListener(this, view);
            imageLoader.loadImage(FileUris.toFileUri(imagePath), displayOptions, listener);
        } else {
            if (thumbnailCache.get(imagePath) != null) {
                view.setBackgroundDrawable(thumbnailCache.get(imagePath));
            } else {
                new ThumbnailLoadTask2(this, view).execute(new String[]{type, imagePath});
            }
        }
    }
}
