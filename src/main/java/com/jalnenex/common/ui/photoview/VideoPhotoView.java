package com.jalnenex.common.ui.photoview;

import android.content.Context;
import android.graphics.Movie;
import android.net.Uri;

/**
 * Pager page that plays an animated GIF (GIFPhotoView draws it) from a file URI.
 */
public class VideoPhotoView extends GIFPhotoView {

    public VideoPhotoView(Context context) {
        super(context, null);
    }

    /** Loads the GIF at a file:// URI and plays it from its first frame; an unreadable file shows nothing. */
    public void setUri(String uri) {
        movie = Movie.decodeFile(Uri.parse(uri).getPath());
        startTime = 0;
        invalidate();
    }
}
