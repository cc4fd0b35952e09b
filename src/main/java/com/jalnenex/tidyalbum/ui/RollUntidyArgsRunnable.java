package com.jalnenex.tidyalbum.ui;

/**
 * position, tag and label are fixed at construction, so superOpenAlbumCreate gets the values from posting
 * time.
 */
final class RollUntidyArgsRunnable
    implements Runnable
{

    final RollUntidyActivity_ activity;
    final int position;
    final String tag;
    final String label;

    RollUntidyArgsRunnable(RollUntidyActivity_ activity, int position, String tag, String label) {
        this.activity = activity;
        this.position = position;
        this.tag = tag;
        this.label = label;
    }

    @Override
    public final void run() {
        activity.superOpenAlbumCreate(position, tag, label);
    }

}
