package com.jalnenex.tidyalbum.ui;

/**
 * Captures id and name at construction; run forwards both unchanged to invokeSuperOnCreateMoveDone.
 */
final class AlbumActivityRunnable2100 implements Runnable {
    final AlbumActivity_ activity;
    final int id;
    final String name;

    AlbumActivityRunnable2100(AlbumActivity_ activity, int id, String name) {
        this.activity = activity;
        this.id = id;
        this.name = name;
    }

    public final void run() {
        AlbumActivity_.invokeSuperOnCreateMoveDone(activity, id, name);
    }
}
