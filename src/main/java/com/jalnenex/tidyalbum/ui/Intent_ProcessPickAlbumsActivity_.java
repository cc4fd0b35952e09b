/*
 * Binds the album-list activity's views once its layout is set. onCreate makes its own
 * OnViewChangedNotifier current, registers itself, runs the base onCreate, restores the previous
 * notifier and then sets the layout. Every setContentView overload calls notifyViewChanged, which
 * leads to onViewChanged. There the view fields are looked up by id, the multi-select checkbox
 * gets a click listener and setupViews runs. As a result, the grid and hint are ready before
 * onResume applies the theme.
 */
package com.jalnenex.tidyalbum.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.jalnenex.common.ui.views.DraggableGridView;
import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Intent_ProcessPickAlbumsActivity_ extends Intent_ProcessPickAlbumsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // Registration goes to this instance's notifier because it is current at this point.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // Setting the layout triggers onViewChanged and so setupViews, after the base onCreate has
        // set mContext, which loadAlbums needs.
        setContentView(R.layout.intent_processpick_albums_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, keeping view binding tied to any layout
        // change.
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    // HasViews asks for a plain findViewById; this one hands back the platform's.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // A view id absent from the layout leaves its field null.
        this.albumsLayout = ((LinearLayout) finder.findViewById(R.id.layout_albums));
        this.isMultiCheck = ((CheckBox) finder.findViewById(R.id.isMultiCheck));
        this.rootLayout = ((RelativeLayout) finder.findViewById(R.id.RelativeLayoutAlbums));
        this.albumTitleLayout = ((RelativeLayout) finder.findViewById(R.id.albumTitleLayout));
        this.albumGridView = ((DraggableGridView) finder.findViewById(R.id.albumContainer));
        this.scroller = ((ScrollView) finder.findViewById(R.id.scroller));
        // The listener is attached only if the checkbox exists in the layout.
        View view = finder.findViewById(R.id.isMultiCheck);
        if (view != null) {
            view.setOnClickListener(new ActivityClickListener(this));
        }
        // Runs last, since it uses albumGridView, scroller and isMultiCheck bound above.
        setupViews();
    }

}
