/*
 * Builds the intent that opens the single-album picker: the setters add extras and return this for
 * chaining, and start launches it. start prefers a support fragment, then a framework fragment,
 * then an Activity context, all with request code 30; any other context uses plain startActivity
 * and gets no result.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class ContextHelper {
    private final Intent intent;
    private Context context;
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public final void start() {
        if (this.supportFragment != null) {
            supportFragment.startActivityForResult(this.intent, 30);
        } else {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, 30);
            } else {
                if (this.context instanceof Activity) {
                    ((Activity) this.context).startActivityForResult(this.intent, 30);
                } else {
                    context.startActivity(this.intent);
                }
            }
        }
    }

    public final ContextHelper setMulti(String multi) {
        // Stored as a String under "isMulti", so the receiver must read it as a String.
        this.intent.putExtra("isMulti", multi);
        return this;
    }

    public final ContextHelper setAlbumId(Long albumId) {
        // A Long argument matches the Serializable overload before unboxing, so the id is stored
        // as a Serializable extra.
        this.intent.putExtra("albumId", albumId);
        return this;
    }

    public ContextHelper(Context context) {
        this.context = context;
        this.intent = new Intent(context, Intent_ProcessPickAlbumActivity_.class);
    }
}
