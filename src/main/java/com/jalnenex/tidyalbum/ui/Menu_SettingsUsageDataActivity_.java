/*
 * Wires the usage-data screen onto Menu_SettingsUsageDataActivity. onCreate reads the fromAlbums
 * extra before the base onCreate, then sets the layout. The resulting onViewChanged binds the
 * texts, scroller and both popups, attaches four click listeners and calls refreshUsage.
 * routeToAlbums is moved to a BackgroundExecutor task, and both albums-opening methods are posted
 * to a main-looper handler. The static callSuper methods let those tasks and runnables run the
 * base code.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.common.ui.views.BounceScrollView;
import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Menu_SettingsUsageDataActivity_ extends
        Menu_SettingsUsageDataActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so albums launches posted from the background routing task run on the
     * UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    static void callSuperOpenAlbumsDefault(Menu_SettingsUsageDataActivity_ activity) {
        activity.superOpenAlbumsDefault();
    }

    static void callSuperOpenAlbumsSorted(Menu_SettingsUsageDataActivity_ activity) {
        activity.superOpenAlbumsSorted();
    }

    static void callSuperRouteToAlbums(Menu_SettingsUsageDataActivity_ activity) {
        activity.superRouteToAlbums();
    }

    public static UsageDataLauncher createBuilder(Context context) {
        return new UsageDataLauncher(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This notifier becomes current for the listener registration and is swapped back after
        // the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate, so openedFromAlbums is in place for the base code.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout, which runs onViewChanged through the overridden setContentView.
        setContentView(R.layout.menu_settings_usage_data_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Every field is bound before the listeners and refreshUsage. A layout lacking one of
        // these ids leaves that field null.
        albumSize = ((TextView) hasViews.findViewById(R.id.albumSize));
        photoSize = ((TextView) hasViews.findViewById(R.id.photoSize));
        usageDataViewScroller = ((BounceScrollView) hasViews
                .findViewById(R.id.usageDataViewScroller));
        layout_popup_initialize = ((Popup) hasViews
                .findViewById(R.id.layout_popup_initialize));
        usageDataTitle = ((TextView) hasViews.findViewById(R.id.usageDataTitle));
        usageDataTopMenu = ((RelativeLayout) hasViews
                .findViewById(R.id.usageDataTopMenu));
        layout_popup_initialize_confirm = ((Popup) hasViews
                .findViewById(R.id.layout_popup_initialize_confirm));
        albumSizeDesc = ((TextView) hasViews.findViewById(R.id.albumSizeDesc));
        shadowLine = ((RelativeLayout) hasViews.findViewById(R.id.shadowLine));
        View usageDataCloseButtonLayer = hasViews
                .findViewById(R.id.usageDataCloseButtonLayer);
        // Each listener is attached only when its view exists, so a missing button is skipped
        // rather than failing.
        if (usageDataCloseButtonLayer != null) {
            usageDataCloseButtonLayer
                    .setOnClickListener(new UsageDataFirstActionListener(this));
        }
        View resetButton = hasViews.findViewById(R.id.resetButton);
        if (resetButton != null) {
            resetButton.setOnClickListener(new UsageDataSecondActionListener(
                    this));
        }
        View dataReset = hasViews.findViewById(R.id.dataReset);
        if (dataReset != null) {
            dataReset
                    .setOnClickListener(new UsageDataThirdActionListener(this));
        }
        View dataResetProceed = hasViews
                .findViewById(R.id.dataResetProceed);
        if (dataResetProceed != null) {
            dataResetProceed
                    .setOnClickListener(new UsageDataFourthActionListener(this));
        }
        // Must come last. refreshUsage uses the scroller and the three size texts, and throws
        // NullPointerException if any of them was not found.
        refreshUsage();
    }

    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("fromAlbums")) {
                // A missing extra keeps openedFromAlbums at its current value.
                this.openedFromAlbums = extras.getBoolean("fromAlbums");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps openedFromAlbums matching the intent most recently set.
        loadExtras();
    }

    @Override
    public final void openAlbumsDefault() {
        // When the base routeToAlbums calls this from its background task, the post moves the
        // albums launch onto the main thread.
        handler_.post(new UsageDataUpdateRunnable(this));
    }

    @Override
    public final void openAlbumsSorted() {
        // Main-thread hand-off for the case where the screen was opened from albums.
        handler_.post(new UsageDataRefreshRunnable(this));
    }

    @Override
    public final void routeToAlbums() {
        // onStart reaches this, so the sync check stays off the main thread.
        BackgroundExecutor.execute(new UsageDataLoadTask(this, "", ""));
    }

    private void superOpenAlbumsDefault() {
        super.openAlbumsDefault();
    }

    private void superOpenAlbumsSorted() {
        super.openAlbumsSorted();
    }

    private void superRouteToAlbums() {
        super.routeToAlbums();
    }
}
