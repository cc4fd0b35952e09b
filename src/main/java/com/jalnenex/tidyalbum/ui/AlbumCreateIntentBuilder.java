/*
 * Builds an Intent that opens AlbumCreateActivity_ and launches it. Each with method adds one
 * extra and returns the builder for chaining, so start must be called last.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class AlbumCreateIntentBuilder {
    private final Intent intent;
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    private Context context;

    public AlbumCreateIntentBuilder(Context context) {
        this.context = context;
        this.intent = new Intent(context, AlbumCreateActivity_.class);
    }

    public final void start() {
        // The launcher is chosen in order: support fragment, then platform fragment, then an
        // Activity context, each using request code 1 so the result returns to that caller.
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, 1);
        } else if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, 1);
        } else if (this.context instanceof Activity) {
            ((Activity) this.context).startActivityForResult(this.intent, 1);
        } else {
            // A non-Activity context cannot receive a result, so the activity is started without a
            // request code.
            this.context.startActivity(this.intent);
        }

    }

    public final AlbumCreateIntentBuilder withAlbumName(String albumName) {
        this.intent.putExtra("albumName", albumName);
        return this;
    }

    public final AlbumCreateIntentBuilder withSwipePosition(Integer swipePosition) {
        // The Integer is not unboxed, so a null swipe position is stored as a null extra instead
        // of throwing.
        this.intent.putExtra("swipePosition", swipePosition);
        return this;
    }

    public final AlbumCreateIntentBuilder withMsId(String msId) {
        this.intent.putExtra("msId", msId);
        return this;
    }
}
