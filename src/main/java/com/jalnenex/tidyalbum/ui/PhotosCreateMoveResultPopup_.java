/*
 * Binds the popup's box, text view and close click after inflation through its own
 * OnViewChangedNotifier. The constructors register the popup on that notifier. onFinishInflate
 * fires it once, before the superclass's onFinishInflate, so the fields are set by the time
 * inflation finishes.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.jalnenex.tidyalbum.R;

public final class PhotosCreateMoveResultPopup_
    extends PhotosCreateMoveResultPopup
    implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the views are bound only once.
     */
    private boolean annotationsInjected;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public PhotosCreateMoveResultPopup_(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        annotationsInjected = false;
        injectAnnotations();
    }

    public PhotosCreateMoveResultPopup_(Context context, AttributeSet attributeset) {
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
                public View findViewById(int id) {
                    return PhotosCreateMoveResultPopup_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void injectAnnotations() {
        // Registration happens while annotationHelper is current; the earlier notifier is put back
        // immediately.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder) {
        // show dereferences popupBox, so layout_popup_box must exist. createPopupText may be
        // absent and then stays null, and a missing close button only loses its listener.
        popupBox = (ViewGroup)viewfinder.findViewById(R.id.layout_popup_box);
        createPopupText = (TextView)viewfinder.findViewById(R.id.createPopupText);
        View view = viewfinder.findViewById(R.id.popupCloseButton);
        if(view != null)
            view.setOnClickListener(new ResultPopupCloseListener(this));
    }
}
