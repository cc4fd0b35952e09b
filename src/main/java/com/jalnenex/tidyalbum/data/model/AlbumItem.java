/*
 * Mutable row linking one photo to an album by string ids, with copies of the photo's path, URL,
 * title, hash and time.
 */
package com.jalnenex.tidyalbum.data.model;

public final class AlbumItem {

    public long id = -1;

    public String albumId;

    public String photoId;
    public String legacyTitle;

    public long position = -1;

    public long addedAt = -1;

    public int sortIndex = -1;

    public long dateTaken = -1;

    public String thumbPath;

    public String photoUrl;

    public String title;

    public String hash;

    public String extra;

    public AlbumItem() {}

    /**
     * Copies photo data from another item under a new albumId; id, position, addedAt and sortIndex
     * stay -1 and legacyTitle stays null.
     */
    public AlbumItem(String albumId, AlbumItem otherItem) {
        this.albumId = albumId;
        this.photoId = otherItem.photoId;
        this.thumbPath = otherItem.thumbPath;
        this.dateTaken = otherItem.dateTaken;

        // photo
        this.photoUrl = otherItem.photoUrl;
        this.title = otherItem.title;
        this.hash = otherItem.hash;
        this.extra = otherItem.extra;
    }

    /**
     * Builds an item from a Photo, storing its numeric id as decimal text in photoId.
     */
    public AlbumItem(String albumId, Photo photo) {
        this.albumId = albumId;
        this.photoId = "" + photo.id;
        this.thumbPath = photo.thumbPath;
        this.photoUrl = photo.url;
        this.title = photo.title;
        this.dateTaken = photo.dateTaken;

        this.hash = photo.hash;
        this.extra = photo.extra;
    }
}
