/*
 * Binds the viewer's views once its layout is set, and moves page loading and bitmap display off
 * the calling code path. onCreate swaps in its own notifier so this activity becomes the
 * registered view-change listener, then sets the layout, whose notification reaches onViewChanged;
 * that binds the views, attaches the info button listener and starts loadIntentData. The showPage
 * and showBitmap overrides post work instead of doing it: a page goes to BackgroundExecutor as a
 * DelayedViewTask, and a bitmap goes to the main thread as a LargeImageRunnable. The super*
 * helpers and the static run* wrappers give those tasks a way back into the superclass code.
 */
package com.jalnenex.tidyalbum.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Intent_ProcessViewActivity_
    extends Intent_ProcessViewActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from showBitmap run on the UI thread whichever
     * thread calls it.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    // Lets the posted tasks reach the superclass implementations.
    static void runShowPage(Intent_ProcessViewActivity_ activity, int position, boolean sync) {
        activity.superShowPage(position, sync);
    }

    static void runShowBitmap(Intent_ProcessViewActivity_ activity, String path, Bitmap bitmap) {
        activity.superShowBitmap(path, bitmap);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The value returned by replaceNotifier is put back after super.onCreate, so the swap stays
        // local to this call.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Every setContentView overload calls helper.notifyViewChanged(this) only after the content is
        // set, so the views already exist.
        setContentView(R.layout.intent_processviewactivity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Runs after every setContentView. The views are bound before loadIntentData, which reads
        // scaledImage and looks up the pager itself.
        editTopLayer = ((RelativeLayout) extractor$.findViewById(R.id.editTopLayer));
        scaledImage = ((ImageView) extractor$.findViewById(R.id.scaledImage));
        View view_photoInfo = extractor$.findViewById(R.id.photoInfo);
        if (view_photoInfo!= null) {
            view_photoInfo.setOnClickListener(new ViewActivityClickListener(this));
        }
        loadIntentData();
    }

    @Override
    public final void showBitmap(final String imagePath, final Bitmap bitmap) {
        uiHandler.post(new LargeImageRunnable(this, imagePath, bitmap));
    }

    @Override
    public final void showPage(final int position, final boolean sync) {
        // loadIntentData calls this with page 0, so even the first page's load is handed to the
        // executor.
        BackgroundExecutor.execute(new DelayedViewTask(this, "", "", position, sync));
    }

    private void superShowPage(int position, boolean sync) {
        // The superclass showPage calls showBitmap, which resolves to the override here, so the
        // decoded bitmap is posted back to the main thread.
        super.showPage(position, sync);
    }

    private void superShowBitmap(String path, Bitmap bitmap) {
        super.showBitmap(path, bitmap);
    }

}
