/*
 * Subclass that fills the two child-view fields of UpdateProgressLayout once inflation finishes.
 * Each constructor registers the view as a listener on its own notifier. The first onFinishInflate
 * notifies that notifier, and onViewChanged then looks up the image and text children by id.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateProgressLayout_
    extends UpdateProgressLayout
    implements OnViewChangedListener
{

    private boolean initialized = false;
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public UpdateProgressLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration happens in the constructor, before inflation reaches onFinishInflate, so
        // the notification there finds this listener.
        initInjection();
    }

    public UpdateProgressLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    @Override
    public final void onFinishInflate() {
        // Views are bound only once, on the first inflation.
        if (!initialized) {
            initialized = true;
            lifecycleHelper.notifyViewChanged(new HasViews() {
                // View.findViewById is final and generic; this finder stands in for the view.
                public android.view.View findViewById(int id) {
                    return UpdateProgressLayout_.this.findViewById(id);
                }
            });
        }
        // Called after binding, so the fields are already set when the superclass hook runs.
        super.onFinishInflate();
    }

    private void initInjection() {
        // Swapping the notifier in and out confines the registration to this view's
        // lifecycleHelper and leaves the previously current notifier as it was.
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // A missing id leaves the field null, and show or hide then throw NullPointerException.
        progressImage = ((ImageView) finder.findViewById(R.id.loadingGlobalImage));
        progressText = ((TextView) finder.findViewById(R.id.loadingGlobalText));
    }

}
