package com.jalnenex.tidyalbum;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.BillingServiceStandIn;
import com.jalnenex.tidyalbum.ui.SplashActivity_;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part: launches the manifest's launcher activity with the device's stand-ins registered, and opens each
 * screen the app starts, as the system would.
 */
public final class AppHost {

    /** Registers the stand-ins for the device (MediaStore, Play billing). */
    public static void registerDevice() {
        DeviceStandIns.registerMediaStore();
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        billing.setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", "InAppBillingService"), new BillingServiceStandIn());
    }

    /** The launcher's start: SplashActivity_ with the MAIN / LAUNCHER intent, then the screens the app opens itself. */
    public static Activity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity_.class);
        return settle(Robolectric.buildActivity(SplashActivity_.class, launch).setup().get());
    }

    /** Opens a screen from an intent, as the system does for startActivity. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app run (its main looper and its background tasks) until it has been quiet for a while, opening each screen it
     * starts on the way; returns the screen in front.
     */
    public static Activity settle(Activity current) {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1500) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("screen: " + next.getComponent().getShortClassName());
                current = open(next);
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return current;
    }
}
