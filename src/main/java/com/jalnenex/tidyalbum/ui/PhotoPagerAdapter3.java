/*
 * Pages through a list of file paths. A GIF path becomes a VideoPhotoView, and any other path
 * becomes a PhotoView loaded through the shared ImageLoader. Still photos get a scale listener
 * that forwards taps to the PhotoTransitionListener given at construction, which decides how to
 * show or hide a sharper region. The path list is kept as given and read on every call.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenex.common.ui.photoview.PhotoView;
import com.jalnenex.common.ui.photoview.VideoPhotoView;
import com.jalnenex.tidyalbum.util.FileUris;
import com.jalnenex.tidyalbum.util.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class PhotoPagerAdapter3 extends android.support.v4.view.PagerAdapter {
    private ImageLoader imageLoader;
    PhotoTransitionListener listener;
    private DisplayImageOptions displayOptions;
    private List<String> urls;
    private Context context;

    @Override
    public final int getCount() {
        // The list given at construction must not be null, since its size is read directly.
        return this.urls.size();
    }

    /**
     * A page matches its key only when they are the same view, because instantiateItem
     * below returns the view itself as the key.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The key is the page view itself, so it can be removed directly.
        viewGroup.removeView((View) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        View view;
        String url = this.urls.get(position);
        if (FileUtils.isGif(url)) {
            VideoPhotoView videoView = new VideoPhotoView(viewGroup.getContext());
            // GIF pages get no tap or scale listener, so their taps never reach the
            // PhotoTransitionListener.
            videoView.setUri(FileUris.toFileUri(url));
            // -1 is MATCH_PARENT for both width and height, so each page fills the pager.
            viewGroup.addView(videoView, -1, -1);
            view = videoView;
        } else {
            PhotoView pv = new PhotoView(viewGroup.getContext());
            // Orientation comes from the static field on Intent_ProcessViewActivity_, not from the
            // stored context.
            PhotoLoader.loadSmallImage(this.imageLoader, this.displayOptions, pv, url, Intent_ProcessViewActivity_.orientation);
            viewGroup.addView(pv, -1, -1);
            pv.setOnScaleChangeListener(new PhotoScaleListener2(this));
            view = pv;
        }
        return view;
    }

    public PhotoPagerAdapter3(Context context, List<String> paths, PhotoTransitionListener listener) {
        this.context = context;
        this.urls = paths;
        this.listener = listener;
        // Each adapter builds its own display options but reuses the process-wide ImageLoader
        // singleton.
        this.displayOptions = PhotoLoader.createDisplayOptions();
        this.imageLoader = ImageLoader.getInstance();
    }
}
