/*
 * When executed, calls reload on the select-album activity; both strings go to the superclass, and
 * any Throwable is passed to the default uncaught-exception handler.
 */
package com.jalnenex.tidyalbum.ui;

final class SelectAlbumTask extends a.a.a.b {

    public void execute() {
        try {
            activity.reload();
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    SelectAlbumTask(SelectAlbumActivity_ selectalbumactivity_, String s, String s1) {
        super(s, s1);
        activity = selectalbumactivity_;
    }

    final SelectAlbumActivity_ activity;
}
