/*
 * Wires the album create/move screen onto its AlbumCreateMoveActivity base: it reads the launching
 * intent's extras into fields, binds layout views and click handlers, and routes three base-class
 * actions onto other threads. During onCreate, contentDelegate_ is made the current notifier, so
 * this activity's own listener registration lands in it. Each setContentView call then fires
 * onViewChanged, which assigns the view fields, attaches the handlers and ends with bindViews().
 * openAlbums goes to the main thread, while recycleBitmap and openRollIfEligible go to a
 * background executor; the private super* methods reach the base implementations.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

public final class AlbumCreateMoveActivity_
    extends AlbumCreateMoveActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it was the current notifier; every setContentView
     * override fires it, so views are re-looked-up after any content change.
     */
    private final OnViewChangedNotifier contentDelegate_ =
        new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so work posted by openAlbums runs on the UI thread whichever
     * thread calls it.
     */
    private Handler mainHandler_ = new Handler( Looper.getMainLooper() );

    // Give the helper classes access to the superclass implementations.
    static void callSuperOpenAlbums( AlbumCreateMoveActivity_ activity ) {
        activity.superOpenAlbums();
    }

    static void callSuperRecycleBitmap( AlbumCreateMoveActivity_ activity,
        Bitmap bitmap )
    {
        activity.superRecycleBitmap( bitmap );
    }

    static void callSuperOpenRollIfEligible( AlbumCreateMoveActivity_ activity ) {
        activity.superOpenRollIfEligible();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        // The swap must come before registerOnViewChangedListener, because registration goes to
        // whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier( this.contentDelegate_ );
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so the base class's onCreate already sees albumId
        // and thumbPath.
        injectExtras_();
        super.onCreate( savedInstanceState );
        // Putting the previous notifier back means later registrations elsewhere do not end up in
        // this activity's delegate.
        OnViewChangedNotifier.replaceNotifier( previousNotifier );
        // Runs after the previous value is restored; the setContentView override then calls
        // contentDelegate_.notifyViewChanged(this).
        setContentView( R.layout.albumcreatemove_activity );
    }

    // HasViews wants the View-returning lookup; the SDK's own findViewById is generic.
    @Override
    public View findViewById( int id ) {
        return super.findViewById( id );
    }

    @Override
    public void setContentView( int layoutResID ) {
        super.setContentView( layoutResID );
        contentDelegate_.notifyViewChanged( this );
    }

    @Override
    public void setContentView( View view, ViewGroup.LayoutParams params ) {
        super.setContentView( view, params );
        contentDelegate_.notifyViewChanged( this );
    }

    @Override
    public void setContentView( View view ) {
        super.setContentView( view );
        contentDelegate_.notifyViewChanged( this );
    }

    public static AlbumCreateMoveIntentBuilder intentBuilder(
        Context context )
    {
        return new AlbumCreateMoveIntentBuilder( context );
    }

    @Override
    public void onViewChanged( HasViews finder ) {
        // A layout element with one of these ids but another view type throws ClassCastException
        // here; an id absent from the layout leaves its field null.
        albumTitleEdit = ( ( EditText ) finder
                .findViewById( R.id.albumTitleEdit ) );
        albumTitleView = ( ( TextView ) finder
                .findViewById( R.id.albumTitle ) );
        keyPhotoBg = ( ( ImageView ) finder
                .findViewById( R.id.albumKeyPhotoBG ) );
        albumTitleButton = ( ( ImageView ) finder
                .findViewById( R.id.albumTitleButton ) );
        viewType4Button = ( ( ImageButton ) finder
                .findViewById( R.id.viewType4 ) );
        createLayout = ( ( RelativeLayout ) finder
                .findViewById( R.id.createLayout ) );
        viewType3Button = ( ( ImageButton ) finder
                .findViewById( R.id.viewType3 ) );
        albumThumb = ( ( ImageView ) finder
                .findViewById( R.id.albumThumb ) );
        albumThumbBg = ( ( ImageView ) finder
                .findViewById( R.id.albumThumbBG ) );
        viewTypeDynamicButton = ( ( ImageButton ) finder
                .findViewById( R.id.viewTypeDynamic ) );
        {
            // A handler is attached only when the view exists, so a layout without that id
            // silently gets no click behaviour; each handler is given this activity.
            View view = finder.findViewById( R.id.viewType3 );
            if ( view != null ) {
                view.setOnClickListener( new AlbumCreateMoveClickHandlerL(
                    this ) );
            }
        }
        {
            View view = finder.findViewById( R.id.viewTypeDynamic );
            if ( view != null ) {
                view.setOnClickListener( new AlbumCreateMoveClickHandlerM(
                    this ) );
            }
        }
        {
            View view = finder.findViewById( R.id.viewType4 );
            if ( view != null ) {
                view.setOnClickListener( new AlbumCreateMoveClickHandlerK(
                    this ) );
            }
        }
        {
            View view = finder.findViewById( R.id.closeBtnLayer );
            if ( view != null ) {
                view.setOnClickListener( new AlbumCreateMoveClickHandlerJ(
                    this ) );
            }
        }
        {
            View view = finder.findViewById( R.id.albumTitleButton );
            if ( view != null ) {
                view.setOnClickListener( new AlbumCreateMoveClickHandlerG(
                    this ) );
            }
        }
        {
            View view = finder.findViewById( R.id.albumCreateButton );
            if ( view != null ) {
                view.setOnClickListener( new AlbumCreateMoveClickHandlerN(
                    this ) );
            }
        }
        // Runs after every field is assigned and every listener attached, so bindViews can use
        // them, though any whose id was missing are null.
        bindViews();
    }

    /**
     * Only keys that are present overwrite a field, and a null bundle leaves both untouched; an
     * intent carrying only keyPhotoUrl sets thumbPath and keeps the old albumId.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if ( extras_ != null ) {
            if ( extras_.containsKey( "keyPhotoId" ) ) {
                this.albumId = extras_.getString( "keyPhotoId" );
            }
            if ( extras_.containsKey( "keyPhotoUrl" ) ) {
                this.thumbPath = extras_.getString( "keyPhotoUrl" );
            }
        }
    }

    @Override
    public void setIntent( Intent newIntent ) {
        // Re-reading extras lets a newly set intent's values replace the ones taken in onCreate,
        // under the same only-if-present rule.
        super.setIntent( newIntent );
        injectExtras_();
    }

    @Override
    public void openAlbums() {
        // Posting rather than running directly defers the work until the current main-thread
        // message finishes, even when called on the main thread.
        mainHandler_.post( new AlbumCreateMoveRunnable( this ) );
    }

    @Override
    public void recycleBitmap( final Bitmap bmp ) {
        // Returns at once; the bitmap is handed to a task queued on BackgroundExecutor instead of
        // being handled on the caller's thread.
        BackgroundExecutor.execute(
            new AlbumCreateMoveSaveBitmapTask( this, "", "", bmp ) );
    }

    @Override
    public void openRollIfEligible() {
        // Queued on BackgroundExecutor, so the caller does not wait for the base implementation.
        BackgroundExecutor.execute(
            new AlbumCreateMoveLoadTask( this, "", "" ) );
    }

    /**
     * These call super rather than the overrides, so work reached through them is not posted or
     * queued a second time.
     */
    private void superOpenAlbums() {
        super.openAlbums();
    }

    private void superRecycleBitmap( Bitmap bitmap ) {
        super.recycleBitmap( bitmap );
    }

    private void superOpenRollIfEligible() {
        super.openRollIfEligible();
    }

}
