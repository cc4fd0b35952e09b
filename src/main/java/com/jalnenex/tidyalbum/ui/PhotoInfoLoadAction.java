package com.jalnenex.tidyalbum.ui;

/**
 * Background task for the photo info activity that runs its superclass openAlbumsScreen, passing
 * any throwable to the default uncaught-exception handler on the running thread.
 */
final class PhotoInfoLoadAction extends org.androidannotations.api.BackgroundExecutor.Task {

    private final PhotoInfoActivity_ activity;

    PhotoInfoLoadAction(PhotoInfoActivity_ activity, String id, String serial) {
        super(id, 0, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            PhotoInfoActivity_.callSuperOpenAlbumsScreen(activity);
        } catch (Throwable e) {
           Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
