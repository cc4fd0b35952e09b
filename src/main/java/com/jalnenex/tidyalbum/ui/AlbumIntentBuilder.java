/*
 * Builds an Intent aimed at AlbumActivity_ and fills in optional extras through chained
 * with-methods, then launches it with start.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class AlbumIntentBuilder {
    private Fragment fragment;
    private Context context;
    private final Intent intent;
    private android.support.v4.app.Fragment supportFragment;

    public AlbumIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, AlbumActivity_.class);
    }

    /**
     * Picks the first launcher available: the support fragment, then the platform fragment, then
     * an Activity context. Each of these starts the activity for a result with requestCode, while
     * any other context falls back to startActivity and ignores requestCode.
     */
    public void start(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public AlbumIntentBuilder withSearchCall() {
        intent.putExtra("isSearchCall", true);
        return this;
    }

    /**
     * A Long argument matches the putExtra(String, Serializable) overload without unboxing, so a
     * null id is stored as a null extra instead of throwing.
     */
    public AlbumIntentBuilder withPhotoId(Long photoId) {
        intent.putExtra("photoId", photoId);
        return this;
    }

    public AlbumIntentBuilder withAlbumId(Long albumId) {
        intent.putExtra("albumId", albumId);
        return this;
    }
}
