/*
 * Builds an Intent for AlbumRecommendActivity_ that can carry an album id extra, then starts it;
 * setAlbumId returns the launcher so it can be chained before launch.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class AlbumRecommendLauncher {
    private Context context;
    private final Intent intent;
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AlbumRecommendLauncher(Context context) {
        this.context = context;
        this.intent = new Intent(context, AlbumRecommendActivity_.class);
    }

    /**
     * Tries a support fragment, then a platform fragment, then an Activity context, each with
     * request code 20 so the result returns to that caller.
     */
    public final void launch() {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, 20);
        } else if (fragment != null) {

            fragment.startActivityForResult(intent, 20);
        } else if (context instanceof Activity) {

            ((Activity) context).startActivityForResult(intent, 20);
        } else {

            // A plain Context has no result callback, so the activity is started without a request
            // code.
            context.startActivity(intent);
        }
    }
    
    public final AlbumRecommendLauncher setAlbumId(Long mAlbumId) {
        intent.putExtra("albumId", mAlbumId);
        return this;
    }
}
