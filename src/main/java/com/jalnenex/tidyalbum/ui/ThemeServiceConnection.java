/*
 * Keeps the theme activity's billingHelper field in step with the binding to the in-app billing
 * service, set to an IInAppBillingService proxy on connect and cleared on disconnect.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.android.vending.billing.IInAppBillingService;

final class ThemeServiceConnection implements ServiceConnection {

    final Menu_ThemeActivity activity;

    ThemeServiceConnection(final Menu_ThemeActivity context) {
        this.activity = context;
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        // After a drop, billingHelper reads null until onServiceConnected sets it again.
        this.activity.billingHelper = null;
    }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        this.activity.billingHelper = IInAppBillingService.Stub.asInterface(service);
    }
}
