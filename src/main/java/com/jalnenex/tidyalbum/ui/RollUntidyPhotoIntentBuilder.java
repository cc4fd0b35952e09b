/*
 * Builds an explicit Intent for RollUntidyPhotoActivity_, lets callers add filter and position
 * extras through chained with-methods, and launches it with start.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class RollUntidyPhotoIntentBuilder {

    public RollUntidyPhotoIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, com.jalnenex.tidyalbum.ui.RollUntidyPhotoActivity_.class);
    }

    /**
     * Launches from the most specific host present, in order: support fragment, then framework
     * fragment, then an Activity context, each with request code 2 so the returned result can be
     * matched. Any other context uses startActivity and receives no result.
     */
    public void start() {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, 2);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, 2);
        } else if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, 2);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Each extra key is a plain string that the receiving activity must read under exactly the
     * same name.
     */
    public RollUntidyPhotoIntentBuilder withFilterProgress(int i) {
        intent.putExtra("filterProgress", i);
        return this;
    }

    public RollUntidyPhotoIntentBuilder withCardPosition(int i) {
        intent.putExtra("cardPosition", i);
        return this;
    }

    public RollUntidyPhotoIntentBuilder withFilterType(int i) {
        intent.putExtra("filterType", i);
        return this;
    }

    public RollUntidyPhotoIntentBuilder withPhotoPosition(int i) {
        intent.putExtra("photoPosition", i);
        return this;
    }

    private Context context;
    private Fragment fragment;
    private final Intent intent;
    private android.support.v4.app.Fragment supportFragment;
}
