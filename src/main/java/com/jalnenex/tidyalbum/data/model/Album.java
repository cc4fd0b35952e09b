/*
 * Mutable album record whose static finders and instance operations delegate storage to the
 * PhotoDataRepository singleton. Kind checks compare albumId and type against fixed codes and
 * decide how covers and titles are handled. The usual order is save() to obtain an id, then add or
 * remove content, then refreshStats(), which recomputes count, last photo time and cover and
 * persists them through update().
 */
package com.jalnenex.tidyalbum.data.model;

import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.util.StringUtils;

import java.util.List;

public final class Album {

    /**
     * -1 marks an album not yet stored; save() replaces it with the id returned by the repository.
     */
    public long id = -1;

    public String type;

    public String title;

    public String description;

    public String albumId;

    public String source;

    public int photoCount = -1;

    public String coverId;

    public String coverUrl;

    public String coverTag;

    public String networkType;

    public long createdAt = -1;

    public long lastPhotoTime = -1;

    public long modifiedAt = -1;

    public int sortIndex = -1;

    public String syncMode;

    public String syncFlag;

    public String autoBackup;

    public String backupFlag;

    @Deprecated
    public String legacyTitle;
    @Deprecated
    public String legacyCover;

    public static List<Album> listAll() {
        return PhotoDataRepository.getInstance().getAllAlbums();
    }

    public static Album findById(long albumId) {
        return PhotoDataRepository.getInstance().findAlbumById(albumId);
    }

    public static Album getPhotosAlbum() {
        return PhotoDataRepository.getInstance().findAlbumByName("1");
    }

    public static Album getVideosAlbum() {
        return PhotoDataRepository.getInstance().findAlbumByName("2");
    }

    public final boolean isCameraAlbum() {
        return StringUtils.isEqual(this.albumId, "1") || StringUtils.isEqual(this.type, "lda");
    }

    public final boolean isVideoAlbum() {
        return StringUtils.isEqual(this.albumId, "2") || StringUtils.isEqual(this.type, "ldf");
    }

    public final boolean isDateAlbum() {
        return StringUtils.isEqual(this.type, "ldt");
    }

    /**
     * True for any album outside the camera, video and date kinds, and also for type "lu" even
     * when albumId matches a fixed code.
     */
    public final boolean isUserAlbum() {
        boolean isHardCodeAlbum = isCameraAlbum() || isVideoAlbum() || isDateAlbum();
        return !isHardCodeAlbum || StringUtils.isEqual(this.type, "lu");
    }

    /**
     * Guard for operations that key repository queries by albumId; throws RuntimeException when
     * StringUtils.isEmpty reports it empty.
     */
    private void checkAlbumId() {
        if(StringUtils.isEmpty(this.albumId)) {
            throw new RuntimeException("album aid is empty");
        }
    }

    public final void refreshCover() {
        this.checkAlbumId();
        // Camera albums take their cover from findOrCreateFolder with coverTag, ignoring any
        // stored coverId.
        if (this.isCameraAlbum()) {
            AlbumItem albumItem = PhotoDataRepository.getInstance().findOrCreateFolder(this.albumId, this.coverTag);
            if (albumItem != null) {
                this.coverId = albumItem.photoId;
                this.coverUrl = albumItem.photoUrl;
            } else {
                this.coverId = "";
                this.coverUrl = "";
            }
        } else {
            // Other albums keep a cover that still resolves by coverId, refreshing only its URL;
            // otherwise they try a folder at coverUrl, then findOrCreateFolder, and finally set
            // both fields to empty strings, not null.
            AlbumItem coverItem = PhotoDataRepository.getInstance().getFolderByPath(this.albumId, this.coverId);
            if (coverItem != null) {
                if (StringUtils.isNotEqual(coverItem.photoUrl, this.coverUrl)) {
                    this.coverUrl = coverItem.photoUrl;
                }
            } else {
                AlbumItem albumItem = PhotoDataRepository.getInstance().createFolderAt(this.albumId, this.coverUrl);
                if (albumItem != null) {
                    this.coverId = albumItem.photoId;
                } else {
                    albumItem = PhotoDataRepository.getInstance().findOrCreateFolder(this.albumId, this.coverTag);
                    if (albumItem != null) {
                        this.coverId = albumItem.photoId;
                        this.coverUrl = albumItem.photoUrl;
                    } else {
                        this.coverId = "";
                        this.coverUrl = "";
                    }
                }

            }
        }
    }

    public final void update() {
        this.checkAlbumId();
        // The title is truncated before storage; for types "lda" and "ldf" it is then cleared to
        // null.
        this.title = StringUtils.truncate(this.title, "...");
        if("lda".equals(this.type) || "ldf".equals(this.type)) {
            title = null;
        }
        // Stamped right before insertAlbum so the record handed over carries the time of this
        // write.
        this.modifiedAt = System.currentTimeMillis();
        PhotoDataRepository.getInstance().insertAlbum(this);
    }

    public final void refreshStats() {
        // Unsaved albums return quietly here, before checkAlbumId could throw.
        if (this.id < 0) {
            return;
        }
        this.checkAlbumId();
        this.photoCount = PhotoDataRepository.getInstance().countItemsInAlbum(this.albumId);
        AlbumItem lastAlbumItem = PhotoDataRepository.getInstance().findFolder(this.albumId);
        if (lastAlbumItem != null) {
            // lastPhotoTime comes from the dateTaken of the item findFolder returns, or 0 when it
            // returns null.
            this.lastPhotoTime = lastAlbumItem.dateTaken;
        } else {
            this.lastPhotoTime = 0;
        }
        // The cover is resolved before update() so the count, time and cover are handed to the
        // repository together.
        this.refreshCover();
        this.update();
    }

    /**
     * Fills every empty code field with its default, truncates the title, resets photoCount to 0
     * and stores the album as new, returning and keeping the id from addAlbum.
     */
    public final long save() {
        if (StringUtils.isEmpty(this.type)) {
            this.type = "lu";
        }
        if (StringUtils.isEmpty(this.source)) {
            this.source = "u";
        }
        if (StringUtils.isEmpty(this.autoBackup)) {
            this.autoBackup = "n";
        }
        if (StringUtils.isEmpty(this.syncFlag)) {
            this.syncFlag = "n";
        }
        if (StringUtils.isEmpty(this.backupFlag)) {
            this.backupFlag = "y";
        }
        if(StringUtils.isEmpty(this.networkType)) {
            this.networkType = "3g";
        }
        if(StringUtils.isEmpty(this.coverTag)) {
            this.coverTag = "tad";
        }
        this.title = StringUtils.truncate(this.title, "...");

        this.photoCount = 0;

        AlbumRepository albumRepository = PhotoDataRepository.getInstance();

        this.id = albumRepository.addAlbum(this);
        return this.id;
    }

    public final void addItems(Album parentAlbum, List<AlbumItem> itemList) {
        PhotoDataRepository.getInstance().insertFolders(itemList, parentAlbum, this);
        // Stats are refreshed after inserting so the count and cover include the new items; on an
        // unsaved album the refresh is skipped.
        this.refreshStats();
    }

    public final void addPhotos(List<Photo> itemList) {
        PhotoDataRepository.getInstance().insertItems(itemList, this);
    }

    public final void removePhotos(List<Photo> itemList) {
        PhotoDataRepository.getInstance().updateItemsInAlbum(itemList, this.id);
    }

    public final void attachPhotos(List<Photo> itemList) {
        PhotoDataRepository.getInstance().insertItemsInAlbum(itemList, this.id);
    }

    public final void replacePhotos(List<Photo> itemList) {
        PhotoDataRepository.getInstance().deleteItems(itemList);
        // Camera and video albums are not refreshed here after deletion.
        if (!this.isCameraAlbum() && !this.isVideoAlbum()) {
            this.refreshStats();
        }
    }

    public final void remove() {
        PhotoDataRepository.getInstance().removeAlbum(this);
    }
}
