package com.jalnenex.tidyalbum.ui;

final class AlbumRecommendTaskFour extends org.androidannotations.api.BackgroundExecutor.Task {
    final AlbumRecommendActivity_ activity;

    AlbumRecommendTaskFour(AlbumRecommendActivity_ albumRecommendActivity_, String s, String tag) {
        super(s, 0, tag);
        this.activity = albumRecommendActivity_;
    }

    /**
     * Runs the activity's callSuperSelectAlbumAndFinish and hands any Throwable to the default uncaught handler
     * instead of throwing it out of execute.
     */
    public final void execute() {
        try {
            AlbumRecommendActivity_.callSuperSelectAlbumAndFinish(this.activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
        return;
    }
}
