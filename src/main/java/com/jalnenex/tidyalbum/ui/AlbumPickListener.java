/*
 * Callbacks a search result row uses to open an album, optionally positioned at one photo.
 */
package com.jalnenex.tidyalbum.ui;

public interface AlbumPickListener
{
  public void openAlbumWithParent(Long albumId, Long photoId);
  public void openAlbum(Long albumId);
}
