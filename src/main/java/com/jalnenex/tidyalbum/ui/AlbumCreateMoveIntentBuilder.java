/*
 * Builds an Intent that opens AlbumCreateMoveActivity_ with optional key photo id and URL extras
 * and launches it. The with methods return the builder for chaining, so start must be called last.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class AlbumCreateMoveIntentBuilder {
    private final Intent intent;
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    private Context context;

    public AlbumCreateMoveIntentBuilder(Context context) {
        this.context = context;
        this.intent = new Intent(context, AlbumCreateMoveActivity_.class);
    }

    public final void start() {
        // The launcher is chosen in order: support fragment, then platform fragment, then an
        // Activity context, each using request code 3 so the result returns to that caller.
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, 3);
        } else if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, 3);
        } else if (this.context instanceof Activity) {
            ((Activity) this.context).startActivityForResult(this.intent, 3);
        } else {
            // A non-Activity context cannot receive a result, so the activity is started without a
            // request code.
            this.context.startActivity(this.intent);
        }

    }

    public final AlbumCreateMoveIntentBuilder withKeyPhotoId(String keyPhotoId) {
        this.intent.putExtra("keyPhotoId", keyPhotoId);
        return this;
    }

    public final AlbumCreateMoveIntentBuilder withKeyPhotoUrl(String keyPhotoUrl) {
        this.intent.putExtra("keyPhotoUrl", keyPhotoUrl);
        return this;
    }
}
