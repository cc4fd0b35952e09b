/*
 * Builder for launching PhotoInfoActivity_: extras set through the chained setters are written
 * into one intent, which start then hands to the stored context.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent for the photo info activity.
 */
public final class PhotoInfoLauncher {

    private final Intent intent;
    private Context context;

    public PhotoInfoLauncher(Context context) {
        this.context = context;

        // The intent is created once, so every setter call and any later start share it; starting
        // twice launches with the same extras.
        intent = new Intent(context, PhotoInfoActivity_.class);
    }

    /**
     * Starts the configured activity.
     */
    public void start() {
        context.startActivity(intent);
    }

    public PhotoInfoLauncher setFromAlbums(boolean fromAlbums) {
        intent.putExtra("fromAlbums", fromAlbums);
        return this;
    }

    public PhotoInfoLauncher setPhotoId(String photoId) {
        intent.putExtra("photoId", photoId);
        return this;
    }
}
