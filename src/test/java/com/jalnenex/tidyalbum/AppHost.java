package com.jalnenex.tidyalbum;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.Choreographer;
import android.view.KeyEvent;

import com.android.vending.billing.BillingServiceStandIn;
import com.jalnenex.tidyalbum.ui.SplashActivity_;
import com.nineoldandroids.animation.ValueAnimator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part: launches the manifest's launcher activity with the device's stand-ins registered, and keeps the
 * task's stack of screens as the system would: opens each screen the app starts (clear-top and single-top included),
 * and when the front screen finishes, hands its result to the screen below and resumes it.
 */
public final class AppHost {

    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final List<Integer> requests = new ArrayList<>();
    private static final List<Intent> outside = new ArrayList<>();
    private static final Duration FRAME = Duration.ofMillis(17);
    private static final int FRAMES = 60;

    /**
     * Registers the stand-ins for the device (MediaStore, Play billing), with the database on this run's storage. A run starts
     * as a new process would: the animation library's running animations (statics that outlive each test's app) are dropped,
     * and frames come only as the app's clock moves, so animations that repeat for ever (the select mode's drag tip, the
     * guides' fingers, the memories slideshow) cannot keep the main looper busy.
     */
    public static void registerDevice() {
        ValueAnimator.clearAllAnimations();
        ShadowChoreographer.setPaused(true);
        DeviceStandIns.registerMediaStore();
        DeviceStandIns.repository();
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        billing.setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", "InAppBillingService"), new BillingServiceStandIn());
    }

    /** The launcher's start: SplashActivity_ with the MAIN / LAUNCHER intent, then the screens the app opens itself. */
    public static Activity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity_.class);
        return launch(launch);
    }

    /** Another app's request (VIEW, PICK ...) reaching the screen the manifest names for it. */
    public static Activity launch(Intent intent) {
        stack.clear();
        requests.clear();
        outside.clear();
        push(intent, -1);
        return settle();
    }

    /** The intents the app started for other apps (mail, browser, store, share targets ...), oldest first; not opened. */
    public static List<Intent> outside() {
        return outside;
    }

    /** The screen in front. */
    public static Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The Back key pressed and released on the front screen (its own onKeyDown first), then the app runs until quiet. */
    public static Activity back() {
        front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    /**
     * Lets the app run (its main looper and its background tasks) until it has been quiet for a while, opening the screens it
     * starts and closing the ones it finishes; returns the screen in front. Frames (layout, animations) come as the app's clock
     * moves on a frame at a time, up to FRAMES between two looks at the screens, so that an animation that never ends cannot
     * keep it from returning.
     */
    public static Activity settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1000) {
            main.idle();
            for (int frames = 0; frames < FRAMES && frameScheduled(); frames++) {
                main.idleFor(FRAME);
            }
            if (step()) {
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return front();
    }

    /** Whether the app asked for a frame (a layout, a redraw, an animation step). */
    private static boolean frameScheduled() {
        try {
            Field scheduled = Choreographer.class.getDeclaredField("mFrameScheduled");
            scheduled.setAccessible(true);
            return scheduled.getBoolean(Choreographer.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean step() {
        Activity front = front();
        if (front == null) {
            return false;
        }
        ShadowActivity shadow = shadowOf(front);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        Intent next = forResult != null ? forResult.intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (forResult != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            open(next, forResult != null ? forResult.requestCode : -1);
            return true;
        }
        if (next != null) {
            outside.add(next);
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                close(i);
                return true;
            }
        }
        return false;
    }

    private static void open(Intent intent, int requestCode) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                    while (stack.size() > i + 1) {
                        destroy(stack.size() - 1);
                    }
                    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        stack.get(i).newIntent(intent).resume();
                        return;
                    }
                    destroy(i);
                    break;
                }
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        push(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    private static void push(Intent intent, int requestCode) {
        System.out.println("screen: " + intent.getComponent().getShortClassName());
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent);
            stack.add(controller);
            requests.add(requestCode);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen at i finished: its result goes to the screen below, which comes back to the front. */
    private static void close(int i) {
        Activity closing = stack.get(i).get();
        int requestCode = requests.get(i);
        boolean wasFront = i == stack.size() - 1;
        destroy(i);
        if (wasFront && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            below.restart().start();
            if (requestCode >= 0) {
                shadowOf(below.get()).callOnActivityResult(requestCode, shadowOf(closing).getResultCode(),
                        shadowOf(closing).getResultIntent());
            }
            below.resume();
        }
    }

    private static void destroy(int i) {
        ActivityController<? extends Activity> controller = stack.remove(i);
        requests.remove(i);
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            controller.destroy();
        }
    }
}
