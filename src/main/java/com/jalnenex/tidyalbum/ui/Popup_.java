/*
 * Binds Popup's box and cancel click after inflation through its own OnViewChangedNotifier. The
 * constructors register the popup on that notifier. onFinishInflate fires it once, before the
 * superclass's onFinishInflate, so popupBox is set before show can run.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.jalnenex.tidyalbum.R;

public final class Popup_ extends Popup
    implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the views are bound only once.
     */
    private boolean annotationsInjected;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public Popup_(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        annotationsInjected = false;
        injectAnnotations();
    }

    public Popup_(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        annotationsInjected = false;
        injectAnnotations();
    }

    @Override
    public final void onFinishInflate() {
        if(!annotationsInjected) {
            annotationsInjected = true;
            annotationHelper.notifyViewChanged(new HasViews() {
                // View.findViewById is final and generic; this finder stands in for the view.
                public android.view.View findViewById(int id) {
                    return Popup_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void injectAnnotations() {
        // Registers this popup while annotationHelper is current, then restores the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder) {
        // show dereferences popupBox, so layout_popup_box must exist in the layout; a missing
        // cancel view only means no listener is attached.
        popupBox = (ViewGroup)viewfinder.findViewById(R.id.layout_popup_box);
        View view = viewfinder.findViewById(R.id.layout_popup_cancel);
        if(view != null)
            view.setOnClickListener(new PopupClickListener(this));
    }
}
