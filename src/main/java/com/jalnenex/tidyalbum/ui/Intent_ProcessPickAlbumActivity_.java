/*
 * Binds the picking activity's views and intent extras. onCreate swaps in its own
 * OnViewChangedNotifier, registers itself, reads the extras, runs the base onCreate, restores the
 * previous notifier and then sets the layout. Each setContentView overload calls
 * notifyViewChanged, which leads to onViewChanged. That method looks up every view field by id,
 * attaches four click listeners and then runs loadAlbum, so albumId and the screen-size fields are
 * ready before the album loads. setIntent re-reads the extras when the intent is replaced.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Intent_ProcessPickAlbumActivity_ extends Intent_ProcessPickAlbumActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. It is current only while onCreate registers the listener,
     * and it is the one the setContentView overloads notify.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The listener must be registered while this notifier is current; restoring the previous
        // one afterwards leaves other notifiers as they were.
        OnViewChangedNotifier previousLifecycleHelper = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the base onCreate and before setContentView, so albumId is set by
        // the time onViewChanged calls loadAlbum.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifecycleHelper);
        // Set last because it triggers onViewChanged, which needs the screen-size fields computed
        // in the base onCreate.
        setContentView(R.layout.intent_processpick_album_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the content is in place, so view binding follows whichever
        // way the layout is set.
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    public static ContextHelper newHelper(Context context) {
        return new ContextHelper(context);
    }

    // HasViews asks for a plain findViewById; this one hands back the platform's.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Each lookup is cast to the field's declared view type; an id missing from the layout
        // leaves that field null.
        this.albumGrid = ((SelectableListView) finder.findViewById(R.id.albumGrid));
        this.emptyLayout = ((RelativeLayout) finder.findViewById(R.id.emptyLayout));
        this.buttonsLayout = ((RelativeLayout) finder.findViewById(R.id.layout_buttons));
        this.albumTitleTop = ((TextView) finder.findViewById(R.id.albumTitleTop));
        this.bottomButtonsLayout = ((RelativeLayout) finder.findViewById(R.id.layout_buttons_bottom));
        this.albumThumb = ((ImageView) finder.findViewById(R.id.albumThumb));
        this.keyPhotoLayout = ((RelativeLayout) finder.findViewById(R.id.layout_keyphoto));
        this.albumInfoText = ((TextView) finder.findViewById(R.id.albumInfoText));
        this.albumScrollerLayout = ((RelativeLayout) finder.findViewById(R.id.layout_albumscroller));
        this.selectPhotosButton = ((TextView) finder.findViewById(R.id.selectPhotosButton));
        this.albumKeyPhotoBG = ((ImageView) finder.findViewById(R.id.albumKeyPhotoBG));
        this.photoSelectedCount = ((TextView) finder.findViewById(R.id.photoSelectedCount));
        this.keyPhotoBgLayout = ((RelativeLayout) finder.findViewById(R.id.layout_keyphoto_bg));
        this.albumInfoLayout = ((RelativeLayout) finder.findViewById(R.id.layout_albuminfo));
        this.allSelectText = ((TextView) finder.findViewById(R.id.allSelectText));
        this.albumTitle = ((TextView) finder.findViewById(R.id.albumTitle));
        this.albumImageLayout = ((RelativeLayout) finder.findViewById(R.id.albumImage));
        this.closeAlbumButton = ((ImageButton) finder.findViewById(R.id.closeAlbumButton));
        this.dummyButtonsLayout = ((RelativeLayout) finder.findViewById(R.id.layout_buttons_dummy));
        this.keyPhotoBlurBG = ((ImageView) finder.findViewById(R.id.keyPhotoBlurBG));
        this.keyPhotoBlurBGBottom = ((ImageView) finder.findViewById(R.id.keyPhotoBlurBGBottom));
        this.layout_overblur = ((RelativeLayout) finder.findViewById(R.id.layout_overblur));
        this.albumThumbBg = ((ImageView) finder.findViewById(R.id.albumThumbBG));
        this.albumInfoLayer = ((LinearLayout) finder.findViewById(R.id.albumInfoLayer));
        // Listeners are attached only when the view exists: the select-all text, the close button,
        // the compact title and the select-photos button each get their own listener bound to this
        // activity.
        View view = finder.findViewById(R.id.allSelectText);
        if (view!= null) {
            view.setOnClickListener(new PickAlbumFirstClickListener(this));
        }
        view = finder.findViewById(R.id.closeAlbumButton);
        if (view != null) {
            view.setOnClickListener(new PickAlbumSecondClickListener(this));
        }
        view = finder.findViewById(R.id.albumTitleTop);
        if (view != null) {
            view.setOnClickListener(new PickAlbumThirdClickListener(this));
        }
        view = finder.findViewById(R.id.selectPhotosButton);
        if (view != null) {
            view.setOnClickListener(new PickAlbumFourthClickListener(this));
        }
        // Called last because it sizes and fills the views bound above.
        loadAlbum();
    }

    private void readExtras() {
        // Each extra is copied only if its key is present, so missing ones keep their current
        // values (null by default). photoId and albumId are read as Serializable and cast to Long.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("isMulti")) {
                this.isMulti = ((String) bundle.getString("isMulti"));
            }
            if (bundle.containsKey("photoId")) {
                this.photoId = ((Long) bundle.getSerializable("photoId"));
            }
            if (bundle.containsKey("albumId")) {
                this.albumId = ((Long) bundle.getSerializable("albumId"));
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Replacing the intent also refreshes isMulti, photoId and albumId from the new extras.
        super.setIntent(newIntent);
        readExtras();
    }

}
