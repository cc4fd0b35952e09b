/*
 * Builds an explicit Intent for SelectAlbumActivity_ that can carry a swipe position, and launches
 * it with start.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class SelectAlbumIntentBuilder {

    public SelectAlbumIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, com.jalnenex.tidyalbum.ui.SelectAlbumActivity_.class);
    }

    /**
     * Launches from the first host present, in order: support fragment, then framework fragment,
     * then an Activity context, each with request code 0. A plain context uses startActivity and
     * gets no result back.
     */
    public void start() {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, 0);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, 0);
        } else if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, 0);
        } else {
            context.startActivity(intent);
        }
    }

    public SelectAlbumIntentBuilder withSwipePosition(Integer integer) {
        intent.putExtra("swipePosition", integer);
        return this;
    }

    private Context context;
    private Fragment fragment;
    private final Intent intent;
    private android.support.v4.app.Fragment supportFragment;
}
