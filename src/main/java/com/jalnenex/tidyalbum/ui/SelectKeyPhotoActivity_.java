/*
 * Adds view binding, intent-extra reading and thread dispatch on top of SelectKeyPhotoActivity.
 * onCreate reads albumNo and positionNo and gets the photo repository before the parent's
 * onCreate, then sets the layout. That triggers onViewChanged, which binds the views, fills the
 * list either from an album's folders or from the photos at positionNo, and shows the empty layout
 * when the result is null or empty. The sync check on each start runs on BackgroundExecutor, and
 * the navigation it may trigger is posted to the main thread.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.ActivityHelper;
import com.jalnenex.common.ui.views.BounceListView;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.List;

public final class SelectKeyPhotoActivity_
    extends SelectKeyPhotoActivity
    implements HasViews, OnViewChangedListener{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current so it can be restored once the parent's onCreate has
        // returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        // The repository is assigned before the parent's onCreate and before onViewChanged, which
        // reads it in the position branch.
        photoRepository = RepositoryFactory.getInstance(this) ;
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which builds the whole list.
        setContentView(R.layout.selectkeyphoto_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static SelectKeyPhotoIntentBuilder intentBuilder(Context context) {
        return new SelectKeyPhotoIntentBuilder(context);
    }

    // HasViews asks for a plain findViewById; this one hands back the platform's.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        photoList = ((BounceListView) hasViews.findViewById(R.id.selectkeyPhotoGrid));
        emptyLayout = ((RelativeLayout) hasViews.findViewById(R.id.emptyLayout));
        {
            View view = hasViews.findViewById(R.id.selectPhotoCloseLayer);
            if (view!= null) {
                view.setOnClickListener(new SelectKeyPhotoClickListener(this));
            }
        }
        // mContext and inflater are assigned only here, so they stay null until the content view
        // has been set.
        mContext = this;
        inflater = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        ActivityHelper.init(mContext);
        AlbumRepository albumRepository = PhotoDataRepository.getInstance();
        // The two sources are exclusive: albumNo 7 loads album 7's folders, while a null or zero
        // albumNo falls to positionNo. positionNo defaults to 0 when its extra is missing, so that
        // branch normally runs.
        if(albumNo != null && albumNo > 0) {
            Album album = Album.findById(albumNo);
            // When no album has that id, photos stays null and the empty layout is shown.
            if(album != null) {
                photos = albumRepository.listFolders(album);
            }
        } else if(positionNo >= 0) {
            // This local List of Photo hides the photoList field only inside this block; the
            // adapter below still goes to the field, the list view.
            List<Photo> photoList = photoRepository.getPhotoList(positionNo);
            List<AlbumItem> keyPhotos = new ArrayList<AlbumItem>();
            for(Photo p : photoList) {
                AlbumItem i = new AlbumItem();
                // Each Photo becomes an AlbumItem carrying its id as a string, its thumbnail path
                // and its URL, so both sources feed the same adapter type.
                i.photoId = String.valueOf(p.id);
                i.thumbPath = p.thumbPath;
                i.photoUrl = p.url;
                keyPhotos.add(i);
            }
            photos = keyPhotos;
        }
        // A null list (album not found) and an empty list are treated alike; neither gets an
        // adapter.
        if (photos != null && photos.size() > 0) {
            AlbumGridAdapter photoAdapter = new AlbumGridAdapter(mContext, photos, photoListener);
            photoList.setAdapter(photoAdapter);
        } else {
            // Only the empty layout is made visible; the list view's own visibility is left as it
            // is.
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("albumNo")) {
            // The extra must be a Long; another serializable type makes this cast throw
            // ClassCastException.
            albumNo = ((Long) extras_.getSerializable("albumNo"));
        }
        if (extras_.containsKey("positionNo")) {
            // Without this key positionNo keeps its previous value, which is 0 on a fresh
            // activity.
            positionNo = extras_.getInt("positionNo");
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public final void openKeyPhotoAlbums() {
        // Posting keeps the activity start on the main thread even when the background check
        // triggers it.
        uiHandler.post(new SelectKeyPhotoDelayedRunnable());
    }

    @Override
    public final void checkNeedKeyPhoto() {
        // The sync check runs on the executor so onStart does not wait on the repository.
        BackgroundExecutor.execute(new SelectKeyPhotoBackgroundTask("", ""));
    }

    /**
     * Runs {@link #openKeyPhotoAlbums()} on the main thread.
     */
    private class SelectKeyPhotoDelayedRunnable implements Runnable {

        @Override
        public void run() {
            SelectKeyPhotoActivity_.super.openKeyPhotoAlbums();
        }

    }

    /**
     * Runs {@link #checkNeedKeyPhoto()} on a background thread.
     */
    private class SelectKeyPhotoBackgroundTask extends BackgroundExecutor.Task {

        public SelectKeyPhotoBackgroundTask(String tag, String id) {
            super(tag, 0, id);
        }

        @Override
        public void execute() {
            try {
                // Runs the parent's check on the executor thread; its openKeyPhotoAlbums call
                // reaches this class's posting override.
                SelectKeyPhotoActivity_.super.checkNeedKeyPhoto();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }

    }

}
