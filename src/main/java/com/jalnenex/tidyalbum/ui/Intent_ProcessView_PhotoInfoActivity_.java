/*
 * Binds the photo-info screen's views after its layout is set, attaches its three click handlers
 * and then fills the screen. onCreate swaps in this activity's notifier only around
 * super.onCreate, so the registration lands on it, and then sets the layout. Each setContentView
 * overload passes the change to onViewChanged through helper. That method looks up every field,
 * wires closeBtn, the location address and the map icon, and last calls loadIntentData.
 */
package com.jalnenex.tidyalbum.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Intent_ProcessView_PhotoInfoActivity_
    extends Intent_ProcessView_PhotoInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The value returned by replaceNotifier is put back after super.onCreate, so the swap stays
        // local to this call.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        // Registered while helper is current, so helper is the notifier that will call this
        // activity back.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Set after the old notifier is restored; the setContentView override below then drives
        // onViewChanged through helper.
        setContentView(R.layout.intent_processview_photoinfoactivity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows the layout so onViewChanged can find its views; the two other
        // overloads do the same.
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    // HasViews asks for a plain findViewById; this one hands back the platform's.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews extractor$) {
        // Every field that loadIntentData writes is bound here, in no set order. A view missing
        // from the layout leaves its field null.
        exifAperture = ((TextView) extractor$.findViewById(R.id.exifAperture));
        exifModel = ((TextView) extractor$.findViewById(R.id.exifModel));
        exifWhiteBalance = ((TextView) extractor$.findViewById(R.id.exifWhiteBalance));
        fileInfoLocation = ((RelativeLayout) extractor$.findViewById(R.id.fileInfoLocation));
        exifIso = ((TextView) extractor$.findViewById(R.id.exifIso));
        filePixel = ((TextView) extractor$.findViewById(R.id.filePixel));
        hiddenExifLayout = ((LinearLayout) extractor$.findViewById(R.id.hiddenExifLayout));
        fileSize = ((TextView) extractor$.findViewById(R.id.fileSize));
        photoInfoScroller = ((BounceScrollView) extractor$.findViewById(R.id.photoinfo_scroller));
        fileInfoLocationDesc = ((RelativeLayout) extractor$.findViewById(R.id.fileInfoLocationDesc));
        photoThumb = ((ImageView) extractor$.findViewById(R.id.photoThumb));
        fileCreateDate = ((TextView) extractor$.findViewById(R.id.fileCreateDate));
        helpTopMenuBG = ((RelativeLayout) extractor$.findViewById(R.id.helpTopMenuBG));
        shadowLine = ((RelativeLayout) extractor$.findViewById(R.id.shadowLine));
        fileName = ((TextView) extractor$.findViewById(R.id.fileName));
        exifFocalLength = ((TextView) extractor$.findViewById(R.id.exifFocalLength));
        exifShutter = ((TextView) extractor$.findViewById(R.id.exifShutter));
        exifFlash = ((TextView) extractor$.findViewById(R.id.exifFlash));
        fileInfoOpenMap = ((ImageView) extractor$.findViewById(R.id.fileInfoOpenMap));
        fileInfoLocationAddress = ((TextView) extractor$.findViewById(R.id.fileInfoLocationAddress));
        View view_closeBtn = extractor$.findViewById(R.id.closeBtn);
        if (view_closeBtn!= null) {
            // Each listener is attached only when its view exists in the layout.
            view_closeBtn.setOnClickListener(new PhotoInfoFirstClickListener(this));
        }
        View view_fileInfoLocationAddress = extractor$.findViewById(R.id.fileInfoLocationAddress);
        if (view_fileInfoLocationAddress!= null) {
            // fileInfoLocationAddress is both a bound field that loadIntentData fills and a click
            // target.
            view_fileInfoLocationAddress.setOnClickListener(new PhotoInfoSecondClickListener(this));
        }
        View view_fileInfoOpenMap = extractor$.findViewById(R.id.fileInfoOpenMap);
        if (view_fileInfoOpenMap!= null) {
            view_fileInfoOpenMap.setOnClickListener(new PhotoInfoThirdClickListener(this));
        }
        // Runs last because it writes into the fields bound above and attaches listeners to
        // photoInfoScroller.
        super.loadIntentData();
    }

}
