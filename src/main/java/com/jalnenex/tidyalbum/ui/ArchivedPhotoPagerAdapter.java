/*
 * Builds one zoomable page per archived photo for the activity's pager, reading the activity's
 * photoList on every call. GIF files get a VideoPhotoView given a file URI, and other files get a
 * PhotoView filled through the activity's image loader and display options. A single tap on any
 * page toggles the edit layers, and still photos also pass taps to the activity's scale handling.
 */
package com.jalnenex.tidyalbum.ui;

import android.view.View;
import android.view.ViewGroup;

import com.jalnenex.common.ui.photoview.PhotoView;
import com.jalnenex.common.ui.photoview.VideoPhotoView;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.FileUris;
import com.jalnenex.tidyalbum.util.FileUtils;

final class ArchivedPhotoPagerAdapter extends android.support.v4.view.PagerAdapter {
    final Menu_ArchivedPhotoActivity activity;

    @Override
    public final int getCount() {
        // A null list means no pages, so the pager can be bound before photos are loaded.
        if (activity.photoList == null) {
            return 0;
        }
        return activity.photoList.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when they are the same view, because instantiateItem
        // below returns the view as the key.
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
        Photo photo = (Photo) activity.photoList.get(position);
        if (FileUtils.isGif(photo.url)) {
            VideoPhotoView pv = new VideoPhotoView(viewGroup.getContext());
            pv.setUri(FileUris.toFileUri(photo.url));
            // -1 is MATCH_PARENT for both width and height, so each page fills the pager.
            viewGroup.addView(pv, -1, -1);
            pv.setOnViewTapListener(new ArchivedPhotoTapListener(this));
            view = pv;
        } else {
            PhotoView pv = new PhotoView(viewGroup.getContext());
            // orientation is a static field on the activity class, so it is shared by every
            // instance.
            PhotoLoader.loadSmallImage(this.activity.imageLoader, this.activity.displayOptions, pv, photo.url, Menu_ArchivedPhotoActivity.orientation);
            viewGroup.addView(pv, -1, -1);
            pv.setOnViewTapListener(new ArchivedPhotoTapListenerSecond(this));
            // Photo taps go to startScaleAnimation and outside taps go to onScaleBegin(null).
            pv.setOnScaleChangeListener(new ArchivedScaleListener(this));
            view = pv;
        }
        return view;
    }

    ArchivedPhotoPagerAdapter(Menu_ArchivedPhotoActivity activity) {
        this.activity = activity;
    }
}
