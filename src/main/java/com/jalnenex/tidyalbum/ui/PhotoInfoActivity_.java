/*
 * Adds view binding, intent-extra reading and thread dispatch to PhotoInfoActivity through the
 * AndroidAnnotations helpers. onCreate reads the extras and then sets the content view.
 * setContentView fires annotationHelper, which runs onViewChanged. onViewChanged looks up each
 * view, attaches click and scroll listeners, and fills the screen from the photo record and its
 * EXIF data. None of the three openAlbums overrides runs the superclass body inline: two post a
 * runnable to the main looper and one hands a task to BackgroundExecutor. The static callSuper
 * methods are the route back to the superclass bodies.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.DateUtils;
import com.jalnenex.tidyalbum.util.ExifUtils;
import com.jalnenex.tidyalbum.util.FileUtils;
import com.jalnenex.tidyalbum.util.PlaceNames;
import com.jalnenex.tidyalbum.util.StringUtils;

public final class PhotoInfoActivity_
    extends PhotoInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity and the one it registers itself on. Every setContentView
     * overload fires it, so onViewChanged runs again whenever the content view is replaced.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper at construction, so runnables posted from any thread run on the UI
     * thread.
     */
    private Handler mainHandler;

    public PhotoInfoActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Entry points for the posted tasks to reach the superclass implementations.
    static void callSuperOpenAlbumsFromAlbums(PhotoInfoActivity_ activity) {
        activity.superOpenAlbumsFromAlbums();
    }

    static void callSuperOpenAlbumsAll(PhotoInfoActivity_ activity) {
        activity.superOpenAlbumsAll();
    }

    static void callSuperOpenAlbumsScreen(PhotoInfoActivity_ activity) {
        activity.superOpenAlbumsScreen();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Makes annotationHelper the current notifier so the registration below attaches this
        // activity to it. The swap stays in effect through super.onCreate, and the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate and setContentView, so photoPath and fromAlbums
        // are set by the time onViewChanged looks up the photo.
        readIntentExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set last, after the notifier is restored. The overridden
        // setContentView then fires annotationHelper, so onViewChanged runs once the layout
        // exists.
        setContentView(R.layout.photoinfo_activity);
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    public static PhotoInfoLauncher createPhotoInfoHelper(Context context) {
        return new PhotoInfoLauncher(context);
    }

    // HasViews asks for a plain findViewById; this one hands back the platform's.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Runs through annotationHelper after each setContentView. The fields do not map to the ids
     * one to one: flashText holds R.id.exifWhiteBalance and whiteBalanceText holds R.id.exifFlash.
     * As a result, the white-balance string below ends up in the exifWhiteBalance view and the
     * flash string in exifFlash.
     */
    @Override
    public final void onViewChanged(HasViews viewfinder) {
        cameraText = (TextView)viewfinder.findViewById(R.id.exifModel);
        mapImage = (ImageView)viewfinder.findViewById(R.id.fileInfoOpenMap);
        pathText = (TextView)viewfinder.findViewById(R.id.fileSize);
        dateLayout = (RelativeLayout)viewfinder.findViewById(R.id.fileInfoLocation);
        dateText = (TextView)viewfinder.findViewById(R.id.fileName);
        infoScrollView = (BounceScrollView)viewfinder.findViewById(R.id.photoinfo_scroller);
        apertureText = (TextView)viewfinder.findViewById(R.id.exifAperture);
        photoImage = (ImageView)viewfinder.findViewById(R.id.photoThumb);
        cameraLayout = (RelativeLayout)viewfinder.findViewById(R.id.helpTopMenuBG);
        isoText = (TextView)viewfinder.findViewById(R.id.exifIso);
        exposureLayout = (RelativeLayout)viewfinder.findViewById(R.id.shadowLine);
        resolutionText = (TextView)viewfinder.findViewById(R.id.fileCreateDate);
        focalText = (TextView)viewfinder.findViewById(R.id.exifFocalLength);
        sizeText = (TextView)viewfinder.findViewById(R.id.filePixel);
        locationLayout = (RelativeLayout)viewfinder.findViewById(R.id.fileInfoLocationDesc);
        shutterText = (TextView)viewfinder.findViewById(R.id.exifShutter);
        locationText = (TextView)viewfinder.findViewById(R.id.fileInfoLocationAddress);
        whiteBalanceText = (TextView)viewfinder.findViewById(R.id.exifFlash);
        flashText = (TextView)viewfinder.findViewById(R.id.exifWhiteBalance);
        // Click targets are null-checked, so a layout lacking one just gets no listener. The field
        // lookups above store whatever findViewById returns, null included.
        View view = viewfinder.findViewById(R.id.closeBtn);
        if (view != null)
            view.setOnClickListener(new PhotoInfoActionClickListener(this));
        view = viewfinder.findViewById(R.id.fileInfoOpenMap);
        if (view != null)
            view.setOnClickListener(new PhotoInfoAction2ClickListener(this));
        view = viewfinder.findViewById(R.id.fileInfoLocationAddress);
        if (view != null)
            view.setOnClickListener(new PhotoInfoAction3ClickListener(this));
        // photoPath comes from the "photoId" extra. When findItemByPath gives null, both exifInfo
        // and exif stay null, both fill-in blocks are skipped, and the labels keep their layout
        // defaults.
        exifInfo = PhotoDataRepository.getInstance().findItemByPath(photoPath);
        exif = exifInfo != null ? ExifUtils.readExif(exifInfo.url) : null;
        if (exifInfo != null) {
            // Indices 2 and 3 of the returned array feed the pixel-size label. For example,
            // ai[2]=4032 and ai[3]=3024 give the text "4032x3024 px".
            int ai[] = BitmapUtils.readImageInfo(exifInfo.url);
            int j = ai[2];
            int k = ai[3];
            // Decodes a scaled bitmap with 300 as the size argument, then center-crops it to
            // 150x150. If the result is null, setImageBitmap is skipped and the thumbnail keeps
            // its current image.
            Bitmap bitmap = BitmapUtils.centerCrop(BitmapUtils.decodeScaledWithRetry(exifInfo.url, 300), 150, 150);
            String s;
            long l;
            String s1;
            double d;
            double d1;
            if (bitmap != null)
                photoImage.setImageBitmap(bitmap);
            s = StringUtils.getFileName(exifInfo.url);
            dateText.setText(s);
            sizeText.setText((new StringBuilder()).append(Integer.toString(j)).append("x").append(Integer.toString(k)).append(" px").toString());
            l = FileUtils.getFileLength(exifInfo.url);
            s = FileUtils.formatFileSize(l);
            pathText.setText(s);
            // -1 marks a missing capture time; in that case the date label is left untouched.
            if (exifInfo.dateTaken != -1L) {
                String s2 = DateUtils.formatDate(exifInfo.dateTaken, "yyyy-MM-dd HH:mm:ss");
                resolutionText.setText(s2);
            }
            d = exifInfo.latitude;
            d1 = exifInfo.longitude;
            // Both coordinates must be nonzero, so a photo with either value exactly 0.0 shows no
            // place. The location rows become visible (0 is View.VISIBLE) only when PlaceNames
            // returns a name.
            if (d != 0.0D && d1 != 0.0D) {
                s1 = PlaceNames.getPlaceName(mContext, d, d1);
                if (s1 != null) {
                    dateLayout.setVisibility(0);
                    locationLayout.setVisibility(0);
                    locationText.setText(s1);
                }
            }
        }
        if (exif != null) {
            String s = ExifUtils.getCameraModel(exif);
            String s1 = ExifUtils.getExposureTime(exif);
            String s3 = ExifUtils.getFNumber(exif);
            String s4 = ExifUtils.getIsoSpeed(exif);
            String s5 = ExifUtils.getFocalLength(exif);
            String s6 = ExifUtils.getWhiteBalanceText(mContext, exif);
            String s7 = ExifUtils.getFlashText(mContext, exif);
            cameraText.setText(s);
            shutterText.setText(s1);
            apertureText.setText(s3);
            isoText.setText(s4);
            focalText.setText(s5);
            flashText.setText(s6);
            whiteBalanceText.setText(s7);
        }
        // The scroll listeners are attached whether or not a photo record was found.
        infoScrollView.setOnTouchListener(new PhotoInfoScrollTouchListener(this));
        infoScrollView.setBounceScrollViewListener(new PhotoInfoScrollListener(this));
    }

    /**
     * Each key is read only when present, so a missing extra keeps the field's previous value
     * instead of resetting it.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("fromAlbums"))
                fromAlbums = bundle.getBoolean("fromAlbums");
            if (bundle.containsKey("photoId"))
                photoPath = bundle.getString("photoId");
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public final void openAlbumsFromAlbums() {
        // Posted rather than run inline, so the call returns at once and the work happens on a
        // later pass of the main loop, on the UI thread, whatever thread called.
        mainHandler.post(new PhotoInfoRefreshRunnable(this));
    }

    @Override
    public final void openAlbumsAll() {
        mainHandler.post(new PhotoInfoReloadRunnable(this));
    }

    @Override
    public final void openAlbumsScreen() {
        // Runs on a BackgroundExecutor worker instead of the calling thread, so this work happens
        // off the UI thread.
        BackgroundExecutor.execute(new PhotoInfoLoadAction(this, "", ""));
    }

    /**
     * Private bridges to the superclass bodies; the static callSuper methods above are their only
     * callers.
     */
    private void superOpenAlbumsFromAlbums() {
        super.openAlbumsFromAlbums();
    }

    private void superOpenAlbumsAll() {
        super.openAlbumsAll();
    }

    private void superOpenAlbumsScreen() {
        super.openAlbumsScreen();
    }
}
