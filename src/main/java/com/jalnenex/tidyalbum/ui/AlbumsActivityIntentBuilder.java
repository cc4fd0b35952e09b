/*
 * Builds an explicit Intent aimed at AlbumsActivity_ and launches it from the held context. Each
 * with-method adds a flag or an extra to the same Intent and returns this, so calls can be chained
 * in any order before start is called.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public final class AlbumsActivityIntentBuilder {
    private Context context;
    private final Intent intent;

    public AlbumsActivityIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, AlbumsActivity_.class);
    }

    public final AlbumsActivityIntentBuilder withClearTop() {
        // Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(0x4000000);
        return this;
    }

    public final AlbumsActivityIntentBuilder withSingleTop() {
        // Intent.FLAG_ACTIVITY_SINGLE_TOP, added to the flags set before.
        intent.addFlags(0x20000000);
        return this;
    }

    /**
     * Launches whatever flags and extras have been added so far, so every with-call the caller
     * wants must come before this.
     */
    public final void start() {
        context.startActivity(intent);
    }

    public final AlbumsActivityIntentBuilder withRollUntidy() {
        // Only true is ever written to these boolean extras, so a flag being off can only show up
        // as the key being absent.
        intent.putExtra("toRollUntidy", true);
        return this;
    }

    public final AlbumsActivityIntentBuilder withThemeChange() {
        intent.putExtra("isThemeChange", true);
        return this;
    }

    public final AlbumsActivityIntentBuilder withAutoAlbumCreated() {
        intent.putExtra("isAutoAlbumCreated", true);
        return this;
    }

    public final AlbumsActivityIntentBuilder withAutoAlbumCreatedCount(int count) {
        // Calling this again overwrites the same key, so the last count passed wins.
        intent.putExtra("autoAlbumCreatedCount", count);
        return this;
    }

    public final AlbumsActivityIntentBuilder withTheme() {
        intent.putExtra("toTheme", true);
        return this;
    }

    public final AlbumsActivityIntentBuilder withProgress() {
        intent.putExtra("showProgress", true);
        return this;
    }
}
