/*
 * Builds an Intent for AlbumSortActivity_ that can carry an albumNo extra, then starts it;
 * setAlbumNo returns the launcher so it can be chained before launch.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class AlbumSortLauncher {
    private Context context;
    private final Intent intent;
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AlbumSortLauncher(Context context) {
        this.context = context;
        this.intent = new Intent(context, AlbumSortActivity_.class);
    }

    /**
     * Tries a support fragment, then a platform fragment, then an Activity context, each with
     * request code 1; a plain Context starts the activity without a result.
     */
    public final void launch() {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, 1);
        } else if (fragment != null) {

            fragment.startActivityForResult(intent, 1);
        } else if (context instanceof Activity) {

            ((Activity) context).startActivityForResult(intent, 1);
        } else {

            context.startActivity(intent);
        }
    }
    
    public final AlbumSortLauncher setAlbumNo(Long mAlbumNo) {
        intent.putExtra("albumNo", mAlbumNo);
        return this;
    }
}
