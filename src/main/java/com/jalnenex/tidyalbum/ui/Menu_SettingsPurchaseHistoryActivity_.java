/*
 * Wires the purchase-history screen onto Menu_SettingsPurchaseHistoryActivity and splits its work
 * between threads. bindBillingService, queryPurchases, applyThemeChoice and routeToAlbums are
 * handed to BackgroundExecutor tasks. showPurchaseState and both albums-opening methods are posted
 * to a main-looper handler, because they touch views or start activities. The base onCreate's bind
 * call therefore runs off the main thread. onViewChanged binds the panels, shows the spinner and
 * starts the query, and the static callSuper methods let the tasks and runnables run the base
 * code.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.ResultCallback;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Menu_SettingsPurchaseHistoryActivity_ extends Menu_SettingsPurchaseHistoryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Posted work, including the view changes in showPurchaseState, always runs on the UI thread
     * through this handler.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    static void callSuperOpenAlbumsDefault(Menu_SettingsPurchaseHistoryActivity_ activity) {
        activity.superOpenAlbumsDefault();
    }

    static void callSuperApplyThemeChoice(Menu_SettingsPurchaseHistoryActivity_ activity, int typeNum,
            ResultCallback callback) {
        activity.superApplyThemeChoice(typeNum, callback);
    }

    static void callSuperShowPurchaseState(Menu_SettingsPurchaseHistoryActivity_ activity, boolean value) {
        activity.superShowPurchaseState(value);
    }

    static void callSuperOpenAlbumsSorted(Menu_SettingsPurchaseHistoryActivity_ activity) {
        activity.superOpenAlbumsSorted();
    }

    static void callSuperRouteToAlbums(Menu_SettingsPurchaseHistoryActivity_ activity) {
        activity.superRouteToAlbums();
    }

    static void callSuperBindBillingService(Menu_SettingsPurchaseHistoryActivity_ activity) {
        activity.superBindBillingService();
    }

    static void callSuperQueryPurchases(Menu_SettingsPurchaseHistoryActivity_ activity) {
        activity.superQueryPurchases();
    }

    public static PurchaseHistoryLauncher createBuilder(Context context) {
        return new PurchaseHistoryLauncher(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This notifier becomes current so the listener registration targets it; the prior one is
        // restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded before super.onCreate, so openedFromAlbums is set by the time the base code runs.
        loadExtras();
        // The base onCreate calls bindBillingService, which reaches the background override below,
        // so onCreate does not wait on the bind.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged through the overridden setContentView.
        setContentView(R.layout.menu_settings_purchase_history_activity);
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
        // All four panel fields are bound before queryPurchases, since showPurchaseState later
        // changes them.
        purchaseNoneText = ((TextView) hasViews.findViewById(R.id.purchaseNoneText));
        purchaseProgressCircle = ((ProgressBar) hasViews.findViewById(R.id.purchaseProgressCircle));
        purchaseNone = ((RelativeLayout) hasViews.findViewById(R.id.purchaseNone));
        purchaseDarkTheme = ((RelativeLayout) hasViews.findViewById(R.id.purchaseDarkTheme));
        View closeBtnLayer = hasViews.findViewById(R.id.closeBtnLayer);
        if (closeBtnLayer != null) {
            closeBtnLayer.setOnClickListener(new PurchaseHistoryClickListener(this));
        }
        // The spinner stays visible until showPurchaseState hides it. If the query never reaches
        // that method, the spinner remains.
        purchaseProgressCircle.setVisibility(View.VISIBLE);
        // Returns at once; the preference check and any billing lookup happen on a background
        // thread.
        queryPurchases();
    }

    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("fromAlbums")) {
                // A missing extra leaves openedFromAlbums at its current value.
                this.openedFromAlbums = extras.getBoolean("fromAlbums");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so openedFromAlbums follows the newest intent.
        loadExtras();
    }

    @Override
    public final void openAlbumsDefault() {
        handler_.post(new PurchaseHistoryUpdateRunnable(this));
    }

    @Override
    public final void showPurchaseState(boolean value) {
        // The base queryPurchases calls this from a background task, so the post is what keeps the
        // visibility and text changes on the UI thread.
        handler_.post(new PurchaseHistoryApplyRunnable(this, value));
    }

    @Override
    public final void openAlbumsSorted() {
        handler_.post(new PurchaseHistoryRefreshRunnable(this));
    }

    @Override
    public final void routeToAlbums() {
        BackgroundExecutor.execute(new PurchaseHistoryLoadTask(this, "", ""));
    }

    @Override
    public final void applyThemeChoice(int typeNum, ResultCallback callback) {
        // The billing lookup runs on a background thread. "BILL" is passed to the task along with
        // typeNum and the callback, so the callback is also invoked off the main thread.
        BackgroundExecutor.execute(new PurchaseHistoryRestoreTask(this, "", "BILL", typeNum, callback));
    }

    @Override
    public final void bindBillingService() {
        // Binding the billing service is moved off the main thread; the base method still binds
        // only when no connection exists yet.
        BackgroundExecutor.execute(new PurchaseHistorySyncTask(this, "", ""));
    }

    @Override
    public final void queryPurchases() {
        // The query runs in the background. It is reached from onViewChanged after the spinner has
        // been made visible.
        BackgroundExecutor.execute(new PurchaseHistoryFetchTask(this, "", ""));
    }

    private void superOpenAlbumsDefault() {
        super.openAlbumsDefault();
    }

    private void superApplyThemeChoice(int typeNum, ResultCallback callback) {
        super.applyThemeChoice(typeNum, callback);
    }

    private void superShowPurchaseState(boolean value) {
        super.showPurchaseState(value);
    }

    private void superOpenAlbumsSorted() {
        super.openAlbumsSorted();
    }

    private void superRouteToAlbums() {
        super.routeToAlbums();
    }

    private void superBindBillingService() {
        super.bindBillingService();
    }

    private void superQueryPurchases() {
        super.queryPurchases();
    }

}
