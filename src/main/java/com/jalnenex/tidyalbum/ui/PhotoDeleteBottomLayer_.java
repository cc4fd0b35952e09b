/*
 * Subclass of the delete layer that binds popupLayer and the cancel click once the layout has been
 * inflated. Each constructor registers the view with its own notifier. onFinishInflate fires that
 * notifier once, which calls onViewChanged to look up the views by id.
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

public final class PhotoDeleteBottomLayer_ extends PhotoDeleteBottomLayer
    implements OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public PhotoDeleteBottomLayer_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectViews();
    }

    public PhotoDeleteBottomLayer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    @Override
    public final void onFinishInflate() {
        // The initialized flag makes binding run only once, even if onFinishInflate is called
        // again, and binding happens before super.onFinishInflate.
        if (!initialized) {
            initialized = true;
            injector.notifyViewChanged(new HasViews() {
                // View.findViewById is final and generic; this finder stands in for the view.
                public View findViewById(int id) {
                    return PhotoDeleteBottomLayer_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void injectViews() {
        // The previous notifier is restored right after registering, so only this object is tied
        // to injector.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        popupLayer = (ViewGroup) hasViews.findViewById(R.id.layout_popup_deletelayer);
        View temp = hasViews.findViewById(R.id.layout_popup_delete);
        if (temp!= null) {
            temp.setOnClickListener(new BottomLayerCancelClickListener (this));
        }
    }
}
