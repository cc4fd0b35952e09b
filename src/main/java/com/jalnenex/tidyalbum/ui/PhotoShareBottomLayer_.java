/*
 * Binds PhotoShareBottomLayer's views and cancel click after inflation, and routes show and
 * setFunctionsVisible through a main-looper Handler. Each constructor creates the Handler and
 * registers the layer on its own OnViewChangedNotifier. onFinishInflate fires that notifier once,
 * so onViewChanged runs before the superclass's onFinishInflate. The posted runnables receive the
 * layer, and the static callSuper methods give them a path to the superclass bodies.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.jalnenex.tidyalbum.R;

public final class PhotoShareBottomLayer_ extends PhotoShareBottomLayer
    implements OnViewChangedListener
{

    private boolean annotationsInjected;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted calls run on the UI thread even when made from a worker
     * thread.
     */
    private Handler mainHandler;

    // Entry points for the posted runnables to reach the superclass implementations.
    static void callSuperShow(PhotoShareBottomLayer_ layer) {
        layer.superShow();
    }

    static void callSuperSetFunctionsVisible(PhotoShareBottomLayer_ layer, boolean flag) {
        layer.superSetFunctionsVisible(flag);
    }

    public PhotoShareBottomLayer_(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        annotationsInjected = false;
        // Created before injectAnnotations, so the handler exists by the time show or
        // setFunctionsVisible can be called.
        mainHandler = new Handler(Looper.getMainLooper());
        injectAnnotations();
    }

    public PhotoShareBottomLayer_(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        annotationsInjected = false;
        mainHandler = new Handler(Looper.getMainLooper());
        injectAnnotations();
    }

    @Override
    public final void onFinishInflate() {
        if(!annotationsInjected) {
            annotationsInjected = true;
            annotationHelper.notifyViewChanged(new HasViews() {
                // View.findViewById is final and generic; this finder stands in for the view.
                public View findViewById(int id) {
                    return PhotoShareBottomLayer_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void injectAnnotations() {
        // Registers this layer under annotationHelper, then restores whichever notifier was
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder) {
        // hide, clearSendHistoryIcons and setSendHistoryIcons dereference these fields, so both
        // ids must be in the layout; only the cancel target is null-checked.
        functionLayout = (LinearLayout)viewfinder.findViewById(R.id.layout_photo_function);
        shareLayer = (ViewGroup)viewfinder.findViewById(R.id.layout_popup_sharelayer);
        View view = viewfinder.findViewById(R.id.layout_popup_share);
        if(view != null)
            view.setOnClickListener(new LayerCancelClickListener(this));
    }

    @Override
    public final void show() {
        // Returns before anything is shown, because the work runs on a later main-loop pass. A
        // caller that checks visibility right after this call still sees the old state.
        mainHandler.post(new LayerHideRunnable(this));
    }

    @Override
    public final void setFunctionsVisible(boolean flag) {
        // The flag is captured in the runnable when it is posted, and the Handler runs several
        // posts in the order they were made.
        mainHandler.post(new LayerVisibilityRunnable(this, flag));
    }

    /**
     * Private bridges reached only through the static callSuper methods; they bypass the posting
     * overrides.
     */
    private void superShow() {
        super.show();
    }

    private void superSetFunctionsVisible(boolean flag) {
        super.setFunctionsVisible(flag);
    }
}
