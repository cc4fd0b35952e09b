/*
 * Declares the data-access contract for analytics trackers, for adding, finding, moving and
 * deleting photos, albums and folders, for settings passed as string maps, and for database
 * version and sync state. Only signatures are given here, so rules about call order and threading
 * belong to the implementing class. Settings move as whole Map<String, String> values. The alarm,
 * theme, passcode and status groups each pair a get*SettingsMap with an apply*Prefs method taking
 * the same map type, so a caller can read a map, change entries and hand it back.
 */
package com.jalnenex.tidyalbum.data;

import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumCache;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.CacheEntry;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.PhotoGroups;
import com.google.android.gms.analytics.Tracker;

import java.util.List;
import java.util.Map;

public interface AlbumRepository {

    /**
     * Picks one of the two trackers named by TrackerType, APP_TRACKER or GLOBAL_TRACKER.
     */
    Tracker getTracker(TrackerType trackerType);

    int getItemCount();

    void prepareTourData();

    void insertAlbum(Album album);

    void insertItem(Photo photo);

    void insertItemWithTag(Photo photo, String tag);

    void insertRecord(AlbumCache item);

    void insertItems(List<Photo> items, Album album);

    void insertFolders(List<AlbumItem> parsedFolder, Album rootAlbum, Album album);

    Album findAlbumById(Long id);

    void rescheduleAlarm();

    void removeAlbum(Album album);

    long addAlbum(Album album);

    void clearData();

    void updateItemsInAlbum(List<Photo> photos, Long album_id);

    void insertItemsInAlbum(List<Photo> photos, Long album_id);

    /**
     * Saves the distance unit; addSendHistory adds an app to the send history.
     */
    void saveDistanceUnit(String unit);

    void addSendHistory(String path);

    Album findAlbumByName(String albumName);

    Photo findItemByPath(String path);

    List<CacheEntry> listTags(String tag);

    int countItemsInAlbum(String albumName);

    AlbumItem findFolder(String folderPath);

    /**
     * The sort, group and view options all return PhotoGroups and each takes a single int; what
     * that int selects is left to the implementation.
     */
    PhotoGroups getSortOption(int i);

    PhotoGroups getGroupOption(int i);

    PhotoGroups getViewOption(int i);

    void updateAlbumOrder(List<Album> albums);

    void deleteItems(List<Photo> items);

    void hideItems(List<Photo> items);

    void moveItems(List<Photo> items);

    void restoreItems(List<Photo> items);

    /**
     * Takes the same (folder name, hash) pair of arguments as getFolderByPath and createFolderAt.
     */
    AlbumItem findOrCreateFolder(String folderName, String hash);

    int[] getSelectedIndexes();

    String getAppVersionName();
    Map<String, String> getAlarmSettingsMap();

    PhotoGroups getSortSettings();
    Map<String, String> getThemeSettingsMap();
    Map<String, String> getPasscodeSettingsMap();
    Map<String, String> getStatusSettingsMap();
    Map<String, Long> getAlbumIdMap();

    Map<String, String> getTagMap();

    String getCurrentBucketHash();

    List<String> getSendHistory();

    List<Photo> getAllItems();

    Map<String, List<Photo>> getItemsByAlbum();

    List<Album> getAllAlbums();

    AlbumItem getFolderByPath(String folderName, String hash);

    List<AlbumItem> listFolders(Album album);

    List<AlbumItem> getAllFolders();

    Map<String, List<Photo>> getItemsByKey();

    boolean hasAnyItems();

    /**
     * The old and new database versions are exposed separately, alongside isSyncNeeded.
     */
    int getOldDbVersion();

    int getNewDbVersion();

    boolean isSyncNeeded();


    AlbumItem createFolderAt(String path, String hash);

    void applyThemePrefs(Map<String, String> settings);

    boolean syncMedia();

    void applyPasscodePrefs(Map<String, String> settings);

    void applyStatusPrefs(Map<String, String> settings);

    void applyAlarmPrefs(Map<String, String> settings);
}
