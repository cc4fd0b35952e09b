/*
 * Lazily created, single process-wide AlbumListModel that keeps the application context rather
 * than the caller's context.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingletonAlbumListModel
        extends AlbumListModel
{
    private static SingletonAlbumListModel instance;
    private Context appContext;

    private SingletonAlbumListModel(Context context)
    {
        appContext = context;
    }

    public static SingletonAlbumListModel getInstance(Context context)
    {
        OnViewChangedNotifier previousNotifier = null;
        if (instance == null)
        {
            // The androidannotations view-change notifier is cleared while the instance is built
            // and then restored, so construction runs with no notifier set.
            previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)null);
            instance = new SingletonAlbumListModel(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }
}
