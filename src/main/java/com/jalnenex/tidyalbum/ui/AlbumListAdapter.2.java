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

import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.ExpiringCache;
import com.jalnenex.tidyalbum.util.FileUris;
import com.jalnenex.tidyalbum.util.NullChecks;

import java.util.HashMap;
import java.util.List;

public final class AlbumListAdapter extends BaseAdapter {
    AlbumSelectListener listener;
    Context context;
    int thumbWidth;
    int thumbHeight;
    /**
     * Static, so every adapter shares it and it outlives them; keys are image paths.
     */
    static ExpiringCache<String, Drawable> thumbnailCache = new ExpiringCache<>(86400000L, 10);
    private List<Album> albums;
    private int layoutRes;
    private LayoutInflater inflater;
    private d_2 displayOptions;
    private com.c.a.b.k imageLoader;
    /**
     * Constructs a new {@code AlbumListAdapter} object.
     */
    public AlbumListAdapter(Context context, List<Album> albums, AlbumSelectListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
        layoutRes = R.layout.selectalbum_grid_item;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        thumbWidth = DimenUtils.dpToPx(76);
        thumbHeight = DimenUtils.dpToPx(92);
        // The theme styles must contain am_photo_bg; a missing entry unboxes null and throws here.
        int frameBg = (Integer) ((HashMap) ThemeManager.getInstance().getAlbumViewStyles()).get("am_photo_bg");
        // Bitmaps are decoded as RGB_565, two bytes per pixel, with power-of-two sampling.
        displayOptions = new e_2()
                .a(com.c.a.b.a.e.IN_SAMPLE_POWER_OF_2)
                .wY()
                .ap(true)
                .eY(frameBg)
                .a(Bitmap.Config.RGB_565)
                .ao(true)
                .wZ();
        imageLoader = com.c.a.b.k.xj();
    }

    @Override
    public int getCount() {

        return albums.size();
    }

    @Override
    public Object getItem(int i) {
        // A position outside the list returns null instead of throwing.
        Album result;
        try {
            result = albums.get(i);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Album album = albums.get(i);
        String type = album.type;
        String title = album.title;
        String cover = album.coverUrl;


        // A new row is inflated on every call; the view passed in is not reused.
        View itemView = inflater.inflate(layoutRes, viewGroup, false);
        ImageView albumThumb = (ImageView) itemView.findViewById(R.id.albumThumb);
        ImageView albumThumbBG = (ImageView) itemView.findViewById(R.id.albumThumbBG);
        TextView albumTitle = (TextView) itemView.findViewById(R.id.albumTitle);
        albumTitle.setText(title);

        // Camera and video albums get their own fixed titles, are drawn dimmed and take no clicks;
        // only ordinary albums get a click listener.
        if (album.isCameraAlbum()) {
            albumTitle.setText(R.string.album_name_all);
            if (!NullChecks.isEmpty(cover)) {
                loadThumbnail(albumThumb, type, cover);
            } else {
                // With no cover, a blank frame for this album kind is shown in place of a
                // thumbnail.
                albumThumbBG.setImageResource(R.drawable.album_frame_allphotos_blank);
            }
            com.b.c.a_2.setAlpha(albumThumb, 0.3f);
            com.b.c.a_2.setAlpha(albumThumbBG, 0.4f);
            com.b.c.a_2.setAlpha(albumTitle, 0.1f);
            itemView.setOnClickListener(null);
        } else if (album.isVideoAlbum()) {
            albumTitle.setText(R.string.album_name_favorite);
            if (!NullChecks.isEmpty(cover)) {
                loadThumbnail(albumThumb, type, cover);
            } else {
                albumThumbBG.setImageResource(R.drawable.album_frame_favorites_blank);
            }
            com.b.c.a_2.setAlpha(albumThumb, 0.3f);
            com.b.c.a_2.setAlpha(albumThumbBG, 0.4f);
            com.b.c.a_2.setAlpha(albumTitle, 0.1f);
            itemView.setOnClickListener(null);
        } else {
            // The plain frame is set first, then replaced by the default frame when there is no
            // cover.
            albumThumbBG.setImageResource(R.drawable.album_frame);
            if (!NullChecks.isEmpty(cover)) {
                loadThumbnail(albumThumb, type, cover);
            } else {
                albumThumbBG.setImageResource(R.drawable.album_frame_default);
            }
            com.b.c.a_2.setAlpha(albumThumbBG, 1f);
            com.b.c.a_2.setAlpha(albumTitle, 1f);
            // The listener keeps this row's position and album for use when the bounce animation
            // ends.
            itemView.setOnClickListener(new AlbumItemClickListener2(this, i, album));
        }

        com.b.c.a_2.b(itemView, 0.75f);
        com.b.c.a_2.c(itemView, 0.75f);
        return itemView;
    }

    /**
     * Paths that isExtremeAspect flags skip the image loader and are decoded, cropped and cached
     * by ThumbnailLoadTask2. All other paths go through the loader, whose listener crops without
     * caching.
     */
    private void loadThumbnail(ImageView view, String type, String imagePath) {

        if (!BitmapUtils.isExtremeAspect(imagePath)) {
            ThumbnailLoadListener listener = new ThumbnailLoadListener(this, view);
            imageLoader.a(FileUris.toFileUri(imagePath), displayOptions, listener);
        } else {
            // A cache hit skips decoding entirely; a miss starts a background task for this view.
            if (thumbnailCache.get(imagePath) != null) {
                view.setBackgroundDrawable(thumbnailCache.get(imagePath));
            } else {
                // Order matters: the task reads index 0 as the type and index 1 as the path.
                new ThumbnailLoadTask2(this, view).execute(new String[]{type, imagePath});
            }
        }
    }
}
