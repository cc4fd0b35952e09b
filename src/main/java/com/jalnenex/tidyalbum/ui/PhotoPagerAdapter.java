/*
 * Serves the activity's photoList as ViewPager pages, reporting the list size as the page count
 * and building one view for each photo when the pager asks for it. GIF URLs get a VideoPhotoView
 * that is fed a file URI. Every other photo gets a PhotoView that PhotoLoader fills and that
 * reports to a PhotoPagerTapListener. The page view is itself the key object, so isViewFromObject
 * is an identity test and destroyItem removes that view.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenex.common.ui.photoview.PhotoView;
import com.jalnenex.common.ui.photoview.VideoPhotoView;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.FileUris;
import com.jalnenex.tidyalbum.util.FileUtils;

final class PhotoPagerAdapter extends PagerAdapter {

    public PhotoPagerAdapter(RollUntidyPhotoActivity activity, Context context) {
        this.activity = activity;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null photo list yields zero pages instead of an exception.
        return activity.photoList != null ? activity.photoList.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int position, Object obj) {
        viewgroup.removeView((View)obj);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int position) {
        Object v = null;
        Photo photo = (Photo)activity.photoList.get(position);
        if (FileUtils.isGif(photo.url)) {
            VideoPhotoView view = new VideoPhotoView(viewgroup.getContext());
            view.setUri(FileUris.toFileUri(photo.url));
            // Width and height of -1 are MATCH_PARENT, so each page fills the pager.
            viewgroup.addView(view, -1, -1);
            v = view;
        } else {
            PhotoView photoView = new PhotoView(viewgroup.getContext());
            PhotoLoader.loadSmallImage(activity.imageLoader, activity.photoLoader, photoView, photo.url, 1);

            viewgroup.addView(photoView, -1, -1);
            photoView.setOnScaleChangeListener(new PhotoPagerTapListener(this));
            v = photoView;
        }


        return v;
    }

    final Context mContext;

    final RollUntidyPhotoActivity activity;
}
