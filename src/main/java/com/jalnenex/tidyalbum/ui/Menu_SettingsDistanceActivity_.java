/*
 * Wires the distance-unit screen onto Menu_SettingsDistanceActivity. onCreate loads the fromAlbums
 * extra into openedFromAlbums before the base onCreate, then sets the layout. The resulting
 * onViewChanged binds both icons, attaches the close listener and calls applyDistanceUnit to show
 * the stored choice. routeToAlbums is moved to a BackgroundExecutor task, and both albums-opening
 * methods are posted to a main-looper handler. The static callSuper methods give those tasks and
 * runnables access to the base behaviour.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Menu_SettingsDistanceActivity_ extends Menu_SettingsDistanceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The main looper makes posted albums launches run on the UI thread even when the call comes
     * from a background task.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    static void callSuperOpenAlbumsDefault(Menu_SettingsDistanceActivity_ activity) {
        activity.superOpenAlbumsDefault();
    }

    static void callSuperOpenAlbumsSorted(Menu_SettingsDistanceActivity_ activity) {
        activity.superOpenAlbumsSorted();
    }

    static void callSuperRouteToAlbums(Menu_SettingsDistanceActivity_ activity) {
        activity.superRouteToAlbums();
    }

    public static SettingsDistanceLauncher createBuilder(Context context) {
        return new SettingsDistanceLauncher(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This activity's notifier becomes current so that the registration below targets it; the
        // previous notifier is restored once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Done before super.onCreate, so openedFromAlbums is set before any base code reads it.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here runs onViewChanged through the overridden setContentView.
        setContentView(R.layout.menu_settings_distance_activity);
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
        // Both icons must be bound before applyDistanceUnit runs, because updateDistanceIcon
        // changes their visibility directly.
        disTypeIcon1 = ((ImageView) hasViews.findViewById(R.id.disTypeIcon1));
        disTypeIcon2 = ((ImageView) hasViews.findViewById(R.id.disTypeIcon2));
        View closeBtnLayer = hasViews.findViewById(R.id.closeBtnLayer);
        if (closeBtnLayer != null) {
            closeBtnLayer.setOnClickListener(new SettingsDistanceClickListener(this));
        }
        // Runs after all lookups, so the stored unit is reflected in the icons as soon as the
        // layout appears.
        applyDistanceUnit();
    }

    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing extra leaves openedFromAlbums unchanged; with no extras at all it stays
            // false.
            if (extras.containsKey("fromAlbums")) {
                this.openedFromAlbums = extras.getBoolean("fromAlbums");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps openedFromAlbums matching the newest intent.
        loadExtras();
    }

    @Override
    public final void openAlbumsDefault() {
        // The base routeToAlbums calls this method. When that happens on a background task, the
        // post moves the albums launch back onto the main thread.
        handler_.post(new SettingsDistanceUpdateRunnable(this));
    }

    @Override
    public final void openAlbumsSorted() {
        // Same main-thread hand-off as openAlbumsDefault, for the case where the screen was opened
        // from albums.
        handler_.post(new SettingsDistanceRefreshRunnable(this));
    }

    @Override
    public final void routeToAlbums() {
        // onStart reaches this, so the sync check never blocks the main thread.
        BackgroundExecutor.execute(new SettingsDistanceLoadTask(this, "", ""));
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
