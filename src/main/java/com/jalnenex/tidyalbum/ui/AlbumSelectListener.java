package com.jalnenex.tidyalbum.ui;

/**
 * Told which cell of an album or photo grid was chosen: its position and the item shown there.
 */
public interface AlbumSelectListener {
    public void onAlbumSelected(int position, Object item);
}
