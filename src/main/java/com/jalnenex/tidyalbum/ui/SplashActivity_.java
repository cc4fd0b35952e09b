/*
 * Binds SplashActivity to its layout and moves its steps onto the right threads. onCreate first
 * lets the parent read its stored flags, then sets the layout. Setting the layout makes
 * onViewChanged find every view, attach the two popup button handlers and call init. Each
 * overridden step either posts the parent's version to the main-thread handler, for view changes
 * and screen switches, or hands it to BackgroundExecutor, for init, hideView, showView and the
 * sleeping scheduleNextExample. Calls from background code to UI steps return at once and run
 * later on the main thread, in the order posted.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.jalnenex.tidyalbum.R;

public final class SplashActivity_ extends SplashActivity
    implements HasViews, OnViewChangedListener
{

    // Activity.findViewById is generic; this plain form is the one HasViews asks for.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Per-instance notifier; each setContentView fires it, so view fields are looked up again
     * whenever the layout changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from background tasks touch views on the UI
     * thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped for this instance's one so init_ registers this activity
        // on it, then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs SplashActivity.onCreate, which sets mContext and the two flags, before the layout
        // is set below, so init sees them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, and through it init.
        setContentView(R.layout.splash_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView form notifies, so view fields are rebound whichever form is used.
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

    public static SplashIntentBuilder createIntentBuilder(Context context) {
        return new SplashIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Fields are filled by id; a missing id leaves the field null, while the two buttons below
        // are simply skipped when absent.
        loadingGlobalImage = (ImageView) hasViews.findViewById(R.id.loadingGlobalImage);
        darkThemePopupLayout = (RelativeLayout) hasViews.findViewById(R.id.darkThemePopupLayout);
        updateLoadingText1 = (TextView) hasViews.findViewById(R.id.updateLoadingText1);
        darkThemeExample2 = (ImageView) hasViews.findViewById(R.id.darkThemeExample2);
        introImgIcon = (ImageView) hasViews.findViewById(R.id.introImgIconCov);
        darkThemeExample0 = (ImageView) hasViews.findViewById(R.id.darkThemeExample0);
        darkThemeExample1 = (ImageView) hasViews.findViewById(R.id.darkThemeExample1);
        updateLoadingLayout = (RelativeLayout) hasViews.findViewById(R.id.updateLoadingLayout);
        updateLoadingText2 = (TextView) hasViews.findViewById(R.id.updateLoadingText2);
        {
            View view = hasViews.findViewById(R.id.darkThemeButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        // This button goes to albums with the theme option, the close button below
                        // without it; both mark the popup as seen.
                        SplashActivity_.this.proceedToAlbumsAnimated();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.darkThemeCloseButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        SplashActivity_.this.proceedToAlbums();
                    }
                });
            }
        }
        // Called last so every field above is set before init, which runs on a background task,
        // uses them.
        init();
    }

    @Override
    public final void openTutorial() {
        // Posting lets init switch screens from its background task; the switch runs after any
        // runnables already queued on the handler.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SplashActivity_.super.openTutorial();
            }
        });
    }

    @Override
    public final void showNewsPopup() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SplashActivity_.super.showNewsPopup();
            }
        });
    }

    @Override
    public final void cycleExample() {
        // Runs on the main thread; its hideView and showView calls hand off to background tasks,
        // which post the fades back to this handler.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SplashActivity_.super.cycleExample();
            }
        });
    }

    @Override
    public final void openAlbums() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SplashActivity_.super.openAlbums();
            }
        });
    }

    @Override
    public final void hideUpdateLoading() {
        // showUpdateLoading is posted before the upgrade starts and this one after it ends, and
        // the handler runs them in that order, so the overlay is never hidden before it is shown.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SplashActivity_.super.hideUpdateLoading();
            }
        });
    }

    @Override
    public final void showViewFadeIn(final View target) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SplashActivity_.super.showViewFadeIn(target);
            }
        });
    }

    @Override
    public final void hideViewFadeOut(final View target) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SplashActivity_.super.hideViewFadeOut(target);
            }
        });
    }

    @Override
    public final void showUpdateLoading() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                SplashActivity_.super.showUpdateLoading();
            }
        });
    }

    @Override
    public final void hideView(final View target) {
        // The parent hideView only reaches hideViewFadeOut, which posts back to the handler, so
        // the fade itself still runs on the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                SplashActivity_.super.hideView(target);
            }
        });
    }

    @Override
    public final void scheduleNextExample() {
        // The parent's 3-second sleep happens on a background task, keeping the main thread free;
        // the cycleExample that follows is posted back to the handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                SplashActivity_.super.scheduleNextExample();
            }
        });
    }

    @Override
    public final void showView(final View target) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                SplashActivity_.super.showView(target);
            }
        });
    }

    @Override
    public final void init() {
        // init may block on a database upgrade and on DateUtils.waitAtLeast, so it runs off the
        // main thread; its UI steps post themselves back.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                SplashActivity_.super.init();
            }
        });
    }

}
