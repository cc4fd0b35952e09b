/*
 * Extras and photoRepository are set before the base onCreate runs, and the layout is set only
 * after it. By the time setContentView triggers onViewChanged and then bindViews, the thumbnail
 * size, extras and repository are all in place. openRollUntidy is routed through a main-looper
 * handler. The static callSuper helpers expose the base implementations of the three overridden
 * methods to other classes in the package.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.jalnenex.tidyalbum.R;

/**
 * The concrete screen to launch. It reads the intent extras, binds views and click listeners after
 * the layout is set, and moves bitmap recycling and the sync check onto a background
 * executor.
 */
public final class AlbumCreateActivity_ extends AlbumCreateActivity
        implements HasViews, OnViewChangedListener {
    
    /**
     * Holds view-change listeners; onCreate registers this activity with it, and every
     * setContentView variant notifies it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper; openRollUntidy posts through it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    
    // Give the helper classes access to the superclass implementations.
    static void callSuperOpenRollUntidy(AlbumCreateActivity_ activity) {
        activity.superOpenRollUntidy();
    }
    
    static void callSuperRecycleBitmap(AlbumCreateActivity_ activity, Bitmap bitmap) {
        activity.superRecycleBitmap(bitmap);
    }
    
    static void callSuperOpenRollIfEligible(AlbumCreateActivity_ activity) {
        activity.superOpenRollIfEligible();
    }
    
    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        // register this activity for view notifications while the layout is set up
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        // Must be set before setContentView, because the resulting callback runs bindViews, which
        // reads photoRepository whenever msId is empty.
        photoRepository = RepositoryFactory.getInstance(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate so that thumbWidth and thumbHeight are already computed when
        // bindViews runs from the resulting notification.
        setContentView(R.layout.albumcreate_activity);
    }
    
    // HasViews wants the View-returning lookup; the SDK's own findViewById is generic.
    @Override
    public final android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Each overload notifies viewHelper after the base call, so onViewChanged sees the inflated
     * views.
     */
    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewHelper.notifyViewChanged(this);
    }
    
    @Override
    public final void setContentView(android.view.View view,
            android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }
    
    @Override
    public final void setContentView(android.view.View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }
    
    public static AlbumCreateIntentBuilder newIntentBuilder(Context context) {
        return new AlbumCreateIntentBuilder(context);
    }
    
    /**
     * Fields are assigned first and bindViews runs last, because bindViews reads them. A missing
     * view leaves its field null and skips its listener. albumCreateButton and closeBtnLayer get
     * listeners without being stored.
     */
    @Override
    public final void onViewChanged(HasViews finder) {
        viewTypeDynamicButton=(ImageButton)finder.findViewById(R.id.viewTypeDynamic);
        createLayout=(RelativeLayout)finder.findViewById(R.id.createLayout);
        albumThumb=(ImageView)finder.findViewById(R.id.albumThumb);
        albumThumbBg=(ImageView)finder.findViewById(R.id.albumThumbBG);
        keyPhotoBg=(ImageView)finder.findViewById(R.id.albumKeyPhotoBG);
        albumTitleButton=(ImageView)finder.findViewById(R.id.albumTitleButton);
        viewType4Button=(ImageButton)finder.findViewById(R.id.viewType4);
        viewType3Button=(ImageButton)finder.findViewById(R.id.viewType3);
        albumTitleView=(TextView)finder.findViewById(R.id.albumTitle);
        tapToChangeButton=(Button)finder.findViewById(R.id.tapToChange);
        albumTitleEdit=(EditText)finder.findViewById(R.id.albumTitleEdit);
        {
            android.view.View view = finder.findViewById(R.id.albumThumb);
            if (view != null) {
                android.view.View.OnClickListener listener = new AlbumCreateActivityKeyPhotoClickListener(this);
                view.setOnClickListener(listener);
            }
        }
        {
            android.view.View view = finder.findViewById(R.id.albumTitleButton);
            if (view != null) {
                android.view.View.OnClickListener listener = new AlbumCreateClickHandlerG(this);
                view.setOnClickListener(listener);
            }
        }
        {
            android.view.View view = finder.findViewById(R.id.viewType4);
            if (view != null) {
                android.view.View.OnClickListener listener = new AlbumCreateClickHandlerK(this);
                view.setOnClickListener(listener);
            }
        }
        {
            android.view.View view = finder.findViewById(R.id.viewType3);
            if (view != null) {
                android.view.View.OnClickListener listener = new AlbumCreateClickHandlerL(this);
                view.setOnClickListener(listener);
            }
        }
        {
            android.view.View view = finder.findViewById(R.id.tapToChange);
            if (view != null) {
                android.view.View.OnClickListener listener = new AlbumCreateClickHandlerI(this);
                view.setOnClickListener(listener);
            }
        }
        {
            android.view.View view = finder.findViewById(R.id.albumCreateButton);
            if (view != null) {
                android.view.View.OnClickListener listener = new AlbumCreateClickHandlerN(this);
                view.setOnClickListener(listener);
            }
        }
        {
            android.view.View view = finder.findViewById(R.id.viewTypeDynamic);
            if (view != null) {
                android.view.View.OnClickListener listener = new AlbumCreateClickHandlerM(this);
                view.setOnClickListener(listener);
            }
        }
        {
            android.view.View view = finder.findViewById(R.id.closeBtnLayer);
            if (view != null) {
                android.view.View.OnClickListener listener = new AlbumCreateClickHandlerJ(this);
                view.setOnClickListener(listener);
            }
        }
        {
            bindViews();
        }
    }
    
    /**
     * Only keys that are present get copied, so absent extras leave albumName, swipePosition and
     * msId as they were. swipePosition is read as a Serializable and cast to Integer.
     */
    private void readIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("albumName")) {
                albumName = extras_.getString("albumName");
            }
            if (extras_.containsKey("swipePosition")) {
                swipePosition = ((Integer) extras_.getSerializable("swipePosition"));
            }
            if (extras_.containsKey("msId")) {
                msId = extras_.getString("msId");
            }
        }
    }
    
    /**
     * Re-reads the extras whenever a new intent is set, keeping the fields in step with
     * getIntent().
     */
    @Override
    public final void setIntent(android.content.Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }
    
    /**
     * Request code 0 goes to onKeyPhotoResult; any other code is handled only by the base class.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 0: {
                onKeyPhotoResult(resultCode, data);
                break;
            }
        }
    }
    
    /**
     * The base openRollIfEligible calls openRollUntidy, which dispatches here. The launch is
     * therefore posted to the main looper even when the sync check ran on a background thread.
     */
    @Override
    public final void openRollUntidy() {
        mainHandler.post(new AlbumCreateRunnable(this));
    }
    
    /**
     * Recycling is queued on BackgroundExecutor, so bindViews and onKeyPhotoResult return before
     * the source bitmap is recycled.
     */
    @Override
    public final void recycleBitmap(Bitmap bitmap) {
        BackgroundExecutor.execute(new AlbumCreateBackgroundTask2000(this, "", "", bitmap));
    }
    
    @Override
    public final void openRollIfEligible() {
        // The sync check runs off the main thread, and onStart returns without waiting for
        // its result.
        BackgroundExecutor.execute(new AlbumCreateBackgroundTask2100(this, "", ""));
    }
    
    /**
     * These private bridges call the base implementations and bypass the overrides above.
     */
    private void superOpenRollUntidy() {
        super.openRollUntidy();
    }
    
    private void superRecycleBitmap(Bitmap bitmap) {
        super.recycleBitmap(bitmap);
    }
    
    private void superOpenRollIfEligible() {
        super.openRollIfEligible();
    }
}
