/*
 * Shows whether the dark theme has been bought, using the Play billing service. onCreate binds
 * that service, and onDestroy unbinds it only if a connection was created. queryPurchases first
 * checks the stored dark-theme purchase value. When that value is empty, it asks BillingManager
 * through applyThemeChoice, which answers a ResultCallback with 1 or 0. showPurchaseState switches
 * between the none and owned panels and hides the progress spinner. On start, routeToAlbums opens
 * the albums screen with clear-top when the repository reports a sync is needed.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.BillingManager;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.ResultCallback;
import com.jalnenex.tidyalbum.util.NullChecks;

public class Menu_SettingsPurchaseHistoryActivity extends MenuBaseActivity {
    RelativeLayout purchaseDarkTheme;

    ProgressBar purchaseProgressCircle;

    RelativeLayout purchaseNone;

    TextView purchaseNoneText;

    public IInAppBillingService billingClient;
    /**
     * Created at most once by bindBillingService. Being non-null is what tells onDestroy that
     * there is a binding to release.
     */
    public ServiceConnection billingConnection;
    boolean openedFromAlbums;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so that the preference lookup in queryPurchases has a context.
        this.mContext = this;

        // In the subclass this call is dispatched to a background task instead of binding inline.
        bindBillingService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Skipped when no connection was created, so unbindService is never called for a binding
        // that was never requested.
        if (this.billingConnection != null)
            unbindService(this.billingConnection);
    }

    @Override
    protected void onStart() {
        super.onStart();
        routeToAlbums();
    }

    void routeToAlbums() {
        if (!PhotoDataRepository.getInstance().isSyncNeeded())
            return;
        if (this.openedFromAlbums) {
            openAlbumsSorted();
        } else {
            openAlbumsDefault();
        }
    }

    void openAlbumsDefault() {
        AlbumsActivity_.createIntentBuilder(this).withRollUntidy().withClearTop().start();
    }

    void openAlbumsSorted() {
        AlbumsActivity_.createIntentBuilder(this).withProgress().withClearTop().start();
    }

    void queryPurchases() {
        // A non-empty stored purchase shows the owned state at once with no billing call. An empty
        // one falls through to the billing check.
        boolean value = !NullChecks.isEmpty(AppPreferences
                .getDarkThemePurchase(this.mContext));
        if (!value) {
            ResultCallback callback = new PurchaseHistorySelectionListener(this);
            // Type 0 is the only value applyThemeChoice acts on; the listener receives 1 when the
            // purchase is owned and 0 otherwise.
            applyThemeChoice(0, callback);
        } else {
            showPurchaseState(true);
        }
    }

    /**
     * true hides the none panel and shows the dark-theme row. false only sets the none text. Both
     * branches hide the spinner.
     */
    void showPurchaseState(boolean value) {
        if (value) {
            this.purchaseNone.setVisibility(View.GONE);
            this.purchaseDarkTheme.setVisibility(View.VISIBLE);
        } else {
            this.purchaseNoneText.setText(R.string.menu_settings_mypurchase_none);
        }
        this.purchaseProgressCircle.setVisibility(View.GONE);
    }

    void bindBillingService() {
        // Guards against binding twice when this is called more than once.
        if (this.billingConnection == null) {
            this.billingConnection = new PurchaseHistoryServiceConnection(this);
            Intent serviceIntent = new Intent(
                    "com.android.vending.billing.InAppBillingService.BIND");
            // The explicit package makes the service intent explicit, which bindService requires
            // from Android 5.0 onward.
            serviceIntent.setPackage("com.android.vending");
            bindService(serviceIntent, this.billingConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    void applyThemeChoice(int typeNum, ResultCallback callback) {
        // Only typeNum 0 is handled, so any other value returns without ever invoking the
        // callback.
        if (typeNum == 0) {
            String label = "theme_dark";
            boolean response = BillingManager.getInstance().verifyOwnedPurchase(this, label);
            if (response) {
                callback.onResult(1);
            } else {
                callback.onResult(0);
            }
        }
    }

    public final void exitWithAnimation() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.menu_slide_out_down);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the slide-down animation and writes no result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAnimation();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
