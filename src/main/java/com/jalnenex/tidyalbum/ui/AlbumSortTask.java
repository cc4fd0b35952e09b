package com.jalnenex.tidyalbum.ui;

final class AlbumSortTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final AlbumSortActivity_ activity;

    AlbumSortTask(AlbumSortActivity_ albumsortactivity_, String s, String tag) {
        super(s, 0, tag);
        this.activity = albumsortactivity_;
    }

    /**
     * Any Throwable from callSuperFinishIfRequested goes to the default uncaught handler instead of out of
     * execute.
     */
    public final void execute() {
        try {
            AlbumSortActivity_.callSuperFinishIfRequested(this.activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
        return;
    }
}
