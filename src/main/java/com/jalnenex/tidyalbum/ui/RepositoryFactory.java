/*
 * Lazily creates one shared PhotoRepository subclass and binds it to the application context
 * instead of the caller's context.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepositoryFactory extends PhotoRepository {

    public static RepositoryFactory getInstance(Context context) {
        if (instance == null) {
            // replaceNotifier returns the current notifier, so this runs construction with a null
            // notifier active and then puts the previous one back.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new RepositoryFactory(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private RepositoryFactory(Context context) {
        this.context = context;
    }

    private static RepositoryFactory instance;
    private Context context;
}
