/*
 * Keeps the activity's billingClient field in step with the binding to the in-app billing service,
 * set to an IInAppBillingService proxy on connect and cleared on disconnect.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.android.vending.billing.IInAppBillingService;

final class PurchaseHistoryServiceConnection implements ServiceConnection {

    final Menu_SettingsPurchaseHistoryActivity activity;

    PurchaseHistoryServiceConnection(final Menu_SettingsPurchaseHistoryActivity context) {
        this.activity = context;
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        // After a drop, billingClient reads null until onServiceConnected sets it again.
        activity.billingClient = null;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        // Stub.asInterface wraps the binder in a proxy for calls into the billing service.
        activity.billingClient = IInAppBillingService.Stub.asInterface(service);
    }
}
