/*
 * Theme-menu activity subclass that binds its views and click handlers once the layout is set, and
 * reroutes a set of superclass operations onto other threads. Calls that touch the UI are posted
 * to a main-looper Handler; purchase, billing, start-up and sample-rotation work goes to
 * BackgroundExecutor. onCreate reads the fromAlbums extra, runs the superclass onCreate with this
 * class's notifier active, then sets the layout, which fires onViewChanged to fill the view fields
 * and start the pager. Each rerouted override wraps its arguments in a task object. The static
 * callSuper helpers and the private super methods lead straight to the superclass body, so going
 * through them does not post again.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.ResultCallback;

public final class Menu_ThemeActivity_ extends Menu_ThemeActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Collects this activity as a view listener, and every setContentView variant fires it, so
     * onViewChanged runs after any layout change.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls the
     * wrapper. It also runs later rather than inline, even when the caller is already on that
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    static void callSuperOpenAlbumsUsing(Menu_ThemeActivity_ activity) {
        activity.superOpenAlbumsUsing();
    }

    static void callSuperScheduleSampleRotation(Menu_ThemeActivity_ activity, int delay) {
        activity.superScheduleSampleRotation(delay);
    }

    static void callSuperCheckPurchase(Menu_ThemeActivity_ activity, int requestCode, ResultCallback resultHandler) {
        activity.superCheckPurchase(requestCode, resultHandler);
    }

    static void callSuperRotateDarkSample(Menu_ThemeActivity_ activity, ImageView image, int resourceId) {
        activity.superRotateDarkSample(image, resourceId);
    }

    static void callSuperBindThemeButtons(Menu_ThemeActivity_ activity, RelativeLayout purchaseBtn, RelativeLayout usingBtn, RelativeLayout useBtn, String theme) {
        activity.superBindThemeButtons(purchaseBtn, usingBtn, useBtn, theme);
    }

    static void callSuperStopLoading(Menu_ThemeActivity_ activity) {
        activity.superStopLoading();
    }

    static void callSuperRotateLightSample(Menu_ThemeActivity_ activity, ImageView image, int resourceId) {
        activity.superRotateLightSample(image, resourceId);
    }

    static void callSuperOpenAlbumsTheme(Menu_ThemeActivity_ activity) {
        activity.superOpenAlbumsTheme();
    }

    static void callSuperShowUsingButton(Menu_ThemeActivity_ activity) {
        activity.superShowUsingButton();
    }

    static void callSuperNavigateOnStart(Menu_ThemeActivity_ activity) {
        activity.superNavigateOnStart();
    }

    static void callSuperBindBillingService(Menu_ThemeActivity_ activity) {
        activity.superBindBillingService();
    }

    /**
     * Order matters. The extra is read before super.onCreate so the superclass already sees
     * fromAlbums. This class's notifier is the current one only around super.onCreate, and the
     * previous notifier is then restored so later registrations elsewhere do not land here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readFromAlbumsExtra();
        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires injector, which binds the view fields, so code inside
        // super.onCreate runs while those fields are still unset.
        setContentView(R.layout.menu_theme_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets onViewChanged find views in the hierarchy just
        // installed; the other two variants follow the same order.
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * Wraps the given context in a new ThemeActivityLauncher on each call.
     */
    public static ThemeActivityLauncher newThemeAdapter(Context context) {
        return new ThemeActivityLauncher(context);
    }

    /**
     * Any lookup may return null if the layout lacks that id, and click listeners are attached
     * only to views that were found. setupPager runs last, after themePager and the other fields
     * are assigned.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        loadingText = (TextView) hasViews.findViewById(R.id.loadingGlobalText);
        themeContainer = (LinearLayout) hasViews.findViewById(R.id.layout_popup_box);
        loadingLayout = (RelativeLayout) hasViews.findViewById(R.id.loadingLayout);
        loadingImage = (ImageView) hasViews.findViewById(R.id.loadingGlobalImage);
        purchasePopup = (Popup) hasViews.findViewById(R.id.layout_popup_theme);
        themePager = (ViewPager) hasViews.findViewById(R.id.themePager);
        View temp = hasViews.findViewById(R.id.themeOkButton);
        if (temp!= null) {
            temp.setOnClickListener(new ActivityActionClickListener (this));
        }
        temp = hasViews.findViewById(R.id.themeCloseBtnLayer);
        if (temp!= null) {
            temp.setOnClickListener(new ActivityClickListener2 (this));
        }
        temp = hasViews.findViewById(R.id.layout_popup_cancel);
        if (temp!= null) {
            temp.setOnClickListener(new ActivityClickListener22 (this));
        }
        setupPager();
    }

    /**
     * The field keeps its previous value when there are no extras or no fromAlbums key; it is not
     * reset to false.
     */
    private void readFromAlbumsExtra() {
        Bundle args = getIntent().getExtras();
        if ((args != null) && (args.containsKey("fromAlbums"))) {
            fromAlbums = args.getBoolean("fromAlbums");
        }
    }

    /**
     * Re-reading after the intent is replaced keeps fromAlbums in step with the newest intent. A
     * new intent without the key leaves the old value in place.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readFromAlbumsExtra();
    }

    /**
     * Only request code 10 is handled here, and it passes the result to handlePurchaseResult; any
     * other code reaches the superclass alone.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 10: 
            handlePurchaseResult(resultCode, data);
            break;
        }
    }

    /**
     * This and the next six overrides post a runnable holding their arguments to the main handler
     * and return at once, so the superclass work runs later on the UI thread.
     */
    @Override
    public final void openAlbumsUsing() {
        mainHandler.post(new ActivityRunnable (this));
    }

    @Override
    public final void stopLoading() {
        mainHandler.post(new ActivityRunnable2 (this));
    }

    @Override
    public final void openAlbumsTheme() {
        mainHandler.post(new ActivityRunnable3 (this));
    }

    @Override
    public final void showUsingButton() {
        mainHandler.post(new ActivityRunnable4 (this));
    }

    @Override
    public final void rotateDarkSample(ImageView image, int resourceId) {
        mainHandler.post(new ImagePositionRunnable (this, image, resourceId));
    }

    @Override
    public final void rotateLightSample(ImageView image, int resourceId) {
        mainHandler.post(new ImageUpdateRunnable (this, image, resourceId));
    }

    @Override
    public final void bindThemeButtons(RelativeLayout bundle, RelativeLayout button, RelativeLayout background, String mTitle) {
        mainHandler.post(new ThemeSelectRunnable (this, bundle, button, background, mTitle));
    }

    /**
     * This and the next three overrides hand a task to BackgroundExecutor and return at once, so
     * the caller does not wait for the work to finish.
     */
    @Override
    public final void scheduleSampleRotation(int delay) {
        BackgroundExecutor.execute(new PositionTask (this, "", "", delay));
    }

    @Override
    public final void navigateOnStart() {
        BackgroundExecutor.execute(new ActivityTask (this, "", ""));
    }

    @Override
    public final void checkPurchase(int requestCode, ResultCallback resultHandler) {
        BackgroundExecutor.execute(new IndexedCallbackTask (this, "", "BILL", requestCode, resultHandler));
    }

    @Override
    public final void bindBillingService() {
        BackgroundExecutor.execute(new ActivityTask2 (this, "", ""));
    }

    /**
     * Calling an override from its own posted task would post again without end. These private
     * methods skip the override and run the superclass body directly.
     */
    private void superOpenAlbumsUsing() {
        super.openAlbumsUsing();
    }

    private void superScheduleSampleRotation(int delay) {
        super.scheduleSampleRotation(delay);
    }

    private void superCheckPurchase(int requestCode, ResultCallback resultHandler) {
        super.checkPurchase(requestCode, resultHandler);
    }

    private void superRotateDarkSample(ImageView image, int resourceId) {
        super.rotateDarkSample(image, resourceId);
    }

    private void superBindThemeButtons(RelativeLayout purchaseBtn, RelativeLayout usingBtn, RelativeLayout useBtn, String theme) {
        super.bindThemeButtons(purchaseBtn, usingBtn, useBtn, theme);
    }

    private void superStopLoading() {
        super.stopLoading();
    }

    private void superRotateLightSample(ImageView image, int resourceId) {
        super.rotateLightSample(image, resourceId);
    }

    private void superOpenAlbumsTheme() {
        super.openAlbumsTheme();
    }

    private void superShowUsingButton() {
        super.showUsingButton();
    }

    private void superNavigateOnStart() {
        super.navigateOnStart();
    }

    private void superBindBillingService() {
        super.bindBillingService();
    }
}
