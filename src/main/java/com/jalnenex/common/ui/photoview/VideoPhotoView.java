package com.jalnenex.common.ui.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class VideoPhotoView extends View {

    private Movie movie;
    private long startTime;

    public VideoPhotoView(Context context) {
        this(context, null);
    }

    public VideoPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Loads the GIF at a file:// URI and plays it from its first frame; an unreadable file shows nothing. */
    public void setUri(String uri) {
        movie = Movie.decodeFile(Uri.parse(uri).getPath());
        startTime = 0;
        invalidate();
    }

    private ViewTapListener viewTapListener;

    public final void setOnViewTapListener(ViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A pager takes drags (this view then gets CANCEL), so an UP that arrives ends a tap.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && viewTapListener != null) {
            viewTapListener.onSingleTap();
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        long time = SystemClock.uptimeMillis();
        // Zero means nothing drawn yet, so timing starts at the first draw.
        if (startTime == 0) {
            startTime = time;
        }

        if (movie != null) {
            // Loop the animation; use 3 seconds when the movie reports no duration
            int duration = movie.duration();
            if (duration == 0) {
                duration = 3000;
            }
            // Elapsed time wraps into one loop, e.g. 7500 ms elapsed with a 3000 ms duration gives
            // frame 1500.
            int realTime = (int) ((time - startTime) % duration);
            Log.d("", "real time :: " + realTime);
            movie.setTime(realTime);
            movie.draw(canvas, getWidth() - 200, getHeight() - 200);
            // Each draw schedules the next, keeping the animation running; without a movie no
            // redraw is scheduled.
            this.invalidate();
        }
    }
}
