package com.jalnenex.tidyalbum.ui;

final class AlbumSortTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final AlbumSortActivity_ activity;

    AlbumSortTask(AlbumSortActivity_ albumsortactivity_, String s, String tag) {
        this.activity = albumsortactivity_;
        super(s, 0, tag);
    }

    /**
     * Any Throwable from access$2000 goes to the default uncaught handler instead of out of
     * execute.
     */
    public final void execute() {
        try {
            AlbumSortActivity_.access$2000(this.activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
        return;
    }
}
