/*
 * Pager adapter that builds one zoomable page per AlbumItem in the caller's list. GIF paths get a
 * VideoPhotoView played from a file URI, and any other path gets a PhotoView filled through
 * PhotoLoader with the activity's static orientation. Taps on either kind are forwarded to the
 * PhotoGestureCallback, and the container seen by the last instantiateItem call is kept.
 * refreshPhoto and resetPhotoScale use that container later, reloading or unzooming whichever
 * attached child carries a matching path tag.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenex.common.ui.photoview.PhotoView;
import com.jalnenex.common.ui.photoview.VideoPhotoView;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.util.FileUris;
import com.jalnenex.tidyalbum.util.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class PhotoPagerAdapter2 extends PagerAdapter {
    private Context context;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    /**
     * Stays null until the first page is built; until then refreshPhoto and resetPhotoScale do
     * nothing.
     */
    private ViewGroup pageContainer;
    private List<AlbumItem> photos;
    /**
     * Package-visible because the tap listeners read it through the adapter.
     */
    PhotoGestureCallback listener;

    @Override
    public final Object instantiateItem(ViewGroup container, int i) {
        this.pageContainer = container;
        // Index i must be within the list; get throws otherwise.
        AlbumItem photo = this.photos.get(i);
        View photoContainer;
        if (FileUtils.isGif(photo.photoUrl)) {
            VideoPhotoView videoView = new VideoPhotoView(this.context);
            videoView.setUri(FileUris.toFileUri(photo.photoUrl));
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT for width and height, so each page fills
            // the pager.
            container.addView(videoView, -1, -1);
            videoView.setOnViewTapListener(new PhotoViewTapListener(this));
            photoContainer = videoView;
        } else {
            PhotoView photoView = new PhotoView(this.context);
            PhotoLoader.loadSmallImage(this.imageLoader, this.displayOptions, photoView, photo.photoUrl, AlbumPhotoActivity_.orientation);
            container.addView(photoView, -1, -1);
            photoView.setOnViewTapListener(new PhotoScaleListener(this));
            // Unlike the GIF branch, a still photo also gets a scale-change listener, tied to this
            // adapter.
            photoView.setOnScaleChangeListener(new PhotoViewCallbackAdapter(this));
            photoContainer = photoView;
        }
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem can cast and remove it.
        return photoContainer;
    }

    public PhotoPagerAdapter2(Context context, List<AlbumItem> list, PhotoGestureCallback photoGestureCallback) {
        this.context = context;
        this.photos = list;
        this.listener = photoGestureCallback;
        this.displayOptions = PhotoLoader.createDisplayOptions();
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public final int getCount() {
        // Reads the caller's list directly rather than a copy, so its current size is reported.
        return this.photos.size();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void refreshPhoto(String url) {
        try {
            if (url != null && this.pageContainer != null) {
                View view;
                int childCount = this.pageContainer.getChildCount();
                // Only children attached to the container at call time are scanned, and every
                // match is reloaded, not just the first.
                for (int i = 0; i < childCount; i++) {
                    view = this.pageContainer.getChildAt(i);
                    // Matching ignores case, e.g. url "/dcim/A.JPG" matches tag "/dcim/a.jpg";
                    // untagged children are skipped.
                    if (view != null && view.getTag() != null && url.equalsIgnoreCase((String) view.getTag())) {
                        PhotoView photoView = (PhotoView) view;
                        PhotoLoader.loadSmallImage(this.imageLoader, this.displayOptions, photoView, url, AlbumPhotoActivity_.orientation);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void resetPhotoScale(String url) {
        try {
            if (url != null && this.pageContainer != null) {
                View view;
                int childCount = this.pageContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    view = this.pageContainer.getChildAt(i);
                    // Same case-insensitive tag match as refreshPhoto.
                    if (view != null && view.getTag() != null && url.equalsIgnoreCase((String) view.getTag())) {
                        PhotoView photoView = (PhotoView) view;
                        // Scale 1.0 puts the matching page back at its unzoomed size.
                        photoView.setScale(1.0f);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
