/*
 * Holds at most one recommended album with its photos in memory. ensureLoaded asks the repository
 * to fill the cache, saveAlbum turns it into a stored Album, and flushPhotos, clearPrefs or a
 * matching onPhotoRemoved discard it; each discard sets the dirty flag that consumeDirty reports
 * once. The static helpers mark a View with the shared emptyTag value.
 */
package com.jalnenex.tidyalbum.data.model;

import android.content.Context;
import android.view.View;

import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;

import java.util.ArrayList;
import java.util.List;

public final class AlbumCache {

    private boolean loaded = false; // is loaded in memory

    private boolean dirty = false; // set when the cache is cleared

    private Album album;
    List<Photo> photos;
    public static Long emptyTag  = -999L;

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void markUnloaded() {
        this.loaded = false;
    }

    public final Album getAlbum() {
        return this.album;
    }

    public final void setAlbum(Album anAlbum) {
        this.album = anAlbum;
    }

    public final void setPhotos(List<Photo> photoList) {
        this.photos = photoList;
    }

    public final boolean ensureLoaded(Context context) {

        boolean ret = false;
        // Loading is attempted only when no album is held and recommendation is not disabled in
        // preferences.
        boolean hasUnlocked = !AppPreferences.isRecommendDisabled(context);
        if (album == null && hasUnlocked) {

            List<Album> allAlbums = Album.listAll();
            // A null album list also qualifies, and the repository must report a new database
            // version of at least 100.
            if (allAlbums == null || allAlbums.size() <= 10) {// recommend only with at most 10 albums
                if (PhotoDataRepository.getInstance().getNewDbVersion() >= 100) {
                    // insertRecord is handed this cache, so album is read again afterwards and
                    // only a non-null album marks the cache loaded.
                    PhotoDataRepository.getInstance().insertRecord(this);
                    // check again
                    if (album != null) {
                        loaded = true;
                        ret = true;
                    }
                }
            }
        } else if (album != null && !loaded) {
            // An album already held but not yet marked loaded also reports true, without setting
            // loaded.
            ret = true;
        }

        return ret;
    }

    private void clearCache() {
        album = null;
        photos = null;
        dirty = true;
    }

    /**
     * photoId is compared with Long.equals against each boxed photo id; a match drops the whole
     * cache, and a null list does nothing.
     */
    public final void onPhotoRemoved(Long photoId) {
        boolean isRelated = false;
        if (photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                if (photoId.equals(photos.get(i).id)) {
                    isRelated = true;
                    break;
                }
            }
            if(isRelated == true) {
                clearCache();
            }
        }
    }

    /**
     * Read-once flag: returns true at most once per clear, resetting it.
     */
    public final boolean consumeDirty() {
        boolean isDirty = dirty;
        if(dirty) {
            dirty = false;
        }
        return  isDirty;
    }

    public final void flushPhotos() {
        PhotoDataRepository.getInstance().restoreItems(photos);
        this.clearCache();
    }

    public final void clearPrefs(Context context) {
        AppPreferences.disableRecommend(context);
        this.clearCache();
    }

    /**
     * Copies only title, coverTag and networkType into a fresh Album; save() fills the other
     * defaults before the photos are added under its new id. The cache is cleared even when
     * nothing was saved.
     */
    public final synchronized void saveAlbum() {
        if(this.album != null && photos != null) {

            Album newAlbum = new Album();
            newAlbum.title = this.album.title;
            newAlbum.coverTag = this.album.coverTag;
            newAlbum.networkType = this.album.networkType;
            newAlbum.save();

            newAlbum.addPhotos(photos);
        }

        // release cache
        this.clearCache();

    }

    public final List<AlbumItem> toAlbumItems() {
        List<AlbumItem> itemList = new ArrayList<>();
        if(photos == null) {
            return itemList;
        }
        for (Photo photo : photos) {
            AlbumItem item = new AlbumItem();

            // Items are built detached: id 0, albumId "0", position 0 and addedAt set to now, with
            // photoId as the decimal text of photo.id.
            item.id = 0;
            item.photoId = "" + photo.id;
            item.thumbPath = photo.thumbPath;
            item.albumId = "0";

            item.position = 0;
            item.addedAt = System.currentTimeMillis();
            item.dateTaken = photo.dateTaken;

            //photo
            item.photoUrl = photo.url;
            item.title = photo.title;
            item.hash = photo.hash;
            itemList.add(item);
        }
        return itemList;
    }

    public static boolean isTagged(View rootView) {
        Object tag = rootView.getTag();
        // A tag of another type makes the cast throw ClassCastException.
        return tag != null && emptyTag.equals((Long) tag);
    }

    public static void markTagged(View rootView) {
        rootView.setTag(emptyTag);
    }

}
