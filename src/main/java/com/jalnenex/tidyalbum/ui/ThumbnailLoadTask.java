/*
 * Decodes one image on a background thread at the full pixel size of its slot and shows it in
 * place of the quick thumbnail. The four string parameters are row position, pattern, column and
 * file path; pattern and column select the slot's Point in the adapter's pointsByLayout. The view
 * is held weakly. When the decode finishes on the main thread, the bitmap is set and the view is
 * tagged "l".
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.util.BitmapLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class ThumbnailLoadTask extends AsyncTask<String, Void, Bitmap[]> {
    final AlbumListAdapter adapter;
    private ImageSize size;
    private final WeakReference<ImageView> imageViewRef;
    private String position = "";
    private String row = "";
    private String column = "";
    private String path = "";

    private int positionValue = 0;
    private int rowValue = 0;
    private int columnValue = 0;

    public ThumbnailLoadTask(AlbumListAdapter adapter, ImageView... imageViews) {
        super();
        this.adapter = adapter;
        // Only the first view passed is kept, so the array must not be empty.
        this.imageViewRef = new WeakReference<ImageView>(imageViews[0]);
    }

    @Override
    protected final Bitmap[] doInBackground(String... params) {
        return decodeThumbnail(params);
    }

    @Override
    protected final void onPostExecute(Bitmap[] bitmaps) {
        // A failed or empty decode leaves the view as it is.
        if ((bitmaps == null) || (bitmaps[0] == null)) {
            return;
        }

        ImageView imageView = (ImageView)this.imageViewRef.get();

        if (imageView != null) {
            imageView.setImageBitmap(bitmaps[0]);
            imageView.setTag("l");
        }
    }

    private Bitmap[] decodeThumbnail(String[] params)
    {
        Bitmap bitmap = null;

        this.position = params[0];
        this.row = params[1];
        this.column = params[2];
        this.path = params[3];

        try
        {
            if ((this.position != null) && (this.row != null) && (this.column != null) && (this.path != null)) {

                this.positionValue = Integer.parseInt(this.position);
                this.rowValue = Integer.parseInt(this.row);
                this.columnValue = Integer.parseInt(this.column);

                ArrayList<Point> pts = this.adapter.pointsByLayout.get(this.rowValue);
                Point p = pts.get(this.columnValue);

                // The factor here is 1, unlike the adapter's one-fifth thumbnail, so the slot's
                // full width and height are used.
                int tw = (int)(p.x * 1.0f);
                int th = (int)(p.y * 1.0f);

                this.size = new ImageSize(tw, th);
                new BitmapLoader();

                // Only the larger side is passed as the bound: a 360 by 540 slot passes 540, and a
                // 1080 by 360 slot passes 1080.
                if (this.size.getHeight() > this.size.getWidth()) {
                    // loader try to use only one size (width or height) for constraint
                    bitmap = BitmapLoader.loadBitmap(path, this.size.getHeight());
                } else {
                    bitmap = BitmapLoader.loadBitmap(path, this.size.getWidth());
                }
            }
        } catch (Exception e) {
            // Any exception, such as an unparsable number or a pattern with no points, ends with a
            // null bitmap.
            String errMsg = e.getMessage();
        }

        return new Bitmap[] { bitmap };
    }

}
