/*
 * Extends Menu_NewAlbumActivity to wire up its screen. onCreate reads the callFromMain extra, runs
 * the base onCreate and sets the layout. Every setContentView variant then fires the notifier, so
 * onViewChanged looks up the views, attaches six click listeners and finally calls setupViews.
 * openAlbumsAfterSave is queued on the main thread and resumeAlbums on a background executor,
 * while the static callSuper bridges reach the base implementations of both.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the layout's views and click listeners into Menu_NewAlbumActivity. It also sends openAlbumsAfterSave
 * to the main thread and runs resumeAlbums on a background executor.
 */
public final class Menu_NewAlbumActivity_ extends Menu_NewAlbumActivity
    implements HasViews, OnViewChangedListener {
  
  /**
   * Notifier owned by this instance: onCreate makes it current while the base onCreate runs, and
   * every setContentView override asks it to notify its registered listeners, including this
   * activity.
   */
  private final OnViewChangedNotifier h = new OnViewChangedNotifier();
  
  /**
   * Bound to the main looper, so runnables posted here run on the UI thread whichever thread posts
   * them.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  /**
   * Static bridges to the base-class versions that the overrides below replace.
   */
  static void callSuperOpenAlbumsAfterSave(Menu_NewAlbumActivity_ activity_) {
    activity_.superOpenAlbumsAfterSave();
  }
  
  static void callSuperResumeAlbums(Menu_NewAlbumActivity_ activity_) {
    activity_.superResumeAlbums();
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier the current one and keeps the previous one; the registration
    // on the next line goes to whichever notifier is current, so these two steps must stay in this
    // order.
    OnViewChangedNotifier h = OnViewChangedNotifier.replaceNotifier(this.h);
    OnViewChangedNotifier.registerOnViewChangedListener(Menu_NewAlbumActivity_.this);
    // Extras are read before super.onCreate, so fromAlbums is already set while the base onCreate
    // runs.
    loadExtras();
    
    super.onCreate(savedInstanceState);
    // Restores the previously current notifier; this activity stays registered on its own
    // notifier.
    OnViewChangedNotifier.replaceNotifier(h);
    
    // Setting the layout triggers notifyViewChanged through the override below, which runs
    // onViewChanged and hence setupViews; view fields stay unset until this point.
    setContentView(R.layout.menu_newalbum_activity);
  }
  
  @Override
  public final void setContentView(int resId) {
    super.setContentView(resId);
    h.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    h.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    h.notifyViewChanged(this);
  }
  
  /**
   * Returns a launcher bound to ctx for building the intent that opens this screen.
   */
  public static NewAlbumLauncher intentBuilder(Context ctx) {
    return new NewAlbumLauncher(ctx);
  }
  
  @Override
  public final void onViewChanged(HasViews finder) {
    // A lookup returns null if the layout lacks that id; fields are assigned regardless, while the
    // listeners below are attached only to views that were found.
    btn4Columns = (ImageButton)finder.findViewById(R.id.viewType4);
    framedThumb = (ImageView)finder.findViewById(R.id.albumThumbBG);
    albumCover = (ImageView)finder.findViewById(R.id.albumThumb);
    btn3Columns = (ImageButton)finder.findViewById(R.id.viewType3);
    rootLayout = (RelativeLayout)finder.findViewById(R.id.createLayout);
    nameText = (TextView)finder.findViewById(R.id.albumTitle);
    albumImage = (ImageView)finder.findViewById(R.id.albumKeyPhotoBG);
    headerLayout = (RelativeLayout)finder.findViewById(R.id.bgLayout);
    btnCollage = (ImageButton)finder.findViewById(R.id.viewTypeDynamic);
    // The view stored here as editIcon also receives the second click listener further down.
    editIcon = (ImageView)finder.findViewById(R.id.albumTitleButton);
    nameEdit = (EditText)finder.findViewById(R.id.albumTitleEdit);
    View view = (View)finder.findViewById(R.id.albumCreateButton);
    if(view != null) {
      view.setOnClickListener(new NewAlbumFirstClickListener(Menu_NewAlbumActivity_.this));
    }
    view = (View)finder.findViewById(R.id.albumTitleButton);
    if(view != null) {
      view.setOnClickListener(new NewAlbumSecondClickListener(Menu_NewAlbumActivity_.this));
    }
    view = (View)finder.findViewById(R.id.newalbumCloseBtnLayer);
    if(view != null) {
      view.setOnClickListener(new NewAlbumThirdClickListener(Menu_NewAlbumActivity_.this));
    }
    view = (View)finder.findViewById(R.id.viewTypeDynamic);
    if(view != null) {
      view.setOnClickListener(new NewAlbumFourthClickListener(Menu_NewAlbumActivity_.this));
    }
    view = (View)finder.findViewById(R.id.viewType3);
    if(view != null) {
      view.setOnClickListener(new NewAlbumFifthClickListener(Menu_NewAlbumActivity_.this));
    }
    view = (View)finder.findViewById(R.id.viewType4);
    if(view != null) {
      view.setOnClickListener(new NewAlbumSixthClickListener(Menu_NewAlbumActivity_.this));
    }
    // Called last so setupViews can rely on every view field above having been looked up.
    setupViews();
  }
  
  /**
   * fromAlbums changes only when the callFromMain key is present; with no extras or no such key it
   * keeps its earlier value.
   */
  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if(extras_ != null) {
      if(extras_.containsKey("callFromMain")) {
        fromAlbums = extras_.getString("callFromMain");
      }
    }
  }
  
  /**
   * Re-reading extras keeps fromAlbums in step with an intent that is replaced after creation.
   */
  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    loadExtras();
  }
  
  /**
   * Posting defers the work to a later main-thread message, so this call returns before any of it
   * has run.
   */
  @Override
  public final void openAlbumsAfterSave() {
    handler.post(new NewAlbumRefreshRunnable(Menu_NewAlbumActivity_.this));
  }
  
  /**
   * Returns at once; the work is handed to BackgroundExecutor inside a NewAlbumTask that holds
   * this activity.
   */
  @Override
  public final void resumeAlbums() {
    BackgroundExecutor.execute(new NewAlbumTask(Menu_NewAlbumActivity_.this, "", ""));
  }
  
  private void superOpenAlbumsAfterSave() {
    super.openAlbumsAfterSave();
  }
  
  private void superResumeAlbums() {
    super.resumeAlbums();
  }
}
