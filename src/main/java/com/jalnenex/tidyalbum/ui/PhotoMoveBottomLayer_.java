/*
 * Binds PhotoMoveBottomLayer's views and its cancel click after inflation through an
 * OnViewChangedNotifier. Each constructor registers the layer on its own notifier. onFinishInflate
 * fires that notifier once, so onViewChanged runs before the superclass's onFinishInflate.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.jalnenex.tidyalbum.R;

public final class PhotoMoveBottomLayer_ extends PhotoMoveBottomLayer
    implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the views are bound only once.
     */
    private boolean annotationsInjected;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public PhotoMoveBottomLayer_(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        annotationsInjected = false;
        injectAnnotations();
    }

    public PhotoMoveBottomLayer_(Context context, AttributeSet attributeset) {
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
                    return PhotoMoveBottomLayer_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void injectAnnotations() {
        // Swaps in annotationHelper only long enough to register this layer, then restores the
        // previous notifier so the notifier that was current before is unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder) {
        // removeViews and hide dereference these two fields, so both ids must exist in the
        // inflated layout; only the click target is null-checked.
        moveIconContainer = (ViewGroup)viewfinder.findViewById(R.id.moveIconContainer);
        moveLayer = (LinearLayout)viewfinder.findViewById(R.id.layout_popup_movelayer);
        View view = viewfinder.findViewById(R.id.layout_popup_move);
        if(view != null)
            view.setOnClickListener(new BottomMoveCancelClickListener(this));
    }
}
