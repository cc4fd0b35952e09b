package com.jalnenex.tidyalbum.ui;

/**
 * This Row-Holder is bound to each Row.
 *
 * In other words, Each row has Row-Holder.
 * So, you can use this holder to do some actions related with view(s)
 * between each View of Row and its callback methods.
 *
 */

public final class AlbumRowHolder {

    /**
     * Layout type 1..5 of the row; image1..image4 hold the views for columns 0..3.
     */
    int layoutType;
    AlbumImageView image1;
    AlbumImageView image2;
    AlbumImageView image3;
    AlbumImageView image4;
    final AlbumListAdapter adapter;

    public AlbumRowHolder(AlbumListAdapter adapter)
    {
        this.adapter = adapter;
    }

}
