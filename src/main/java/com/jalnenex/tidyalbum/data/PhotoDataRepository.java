/*
 * Serves as the app's single data access point, passing album, photo, preference and statistics
 * requests to the static AlbumDatabase, to AppPreferences and to the grouping helpers, which gives
 * callers one object behind the AlbumRepository interface. initialize must run before getInstance
 * returns anything other than null. The sync path works in stages: isSyncNeeded caches
 * checkSyncNeeded for two seconds, checkSyncNeeded keeps the phone's bucket hash in
 * phoneBucketHash, and syncMedia matches stored rows with media-store items, restores recovered
 * photos and then labels shapes in batches. While syncMedia runs, getItemCount and
 * getSelectedIndexes read the shared stage and count fields to report progress.
 */
package com.jalnenex.tidyalbum.data;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Pair;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.ThemeType;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.alarm.AlarmScheduler;
import com.jalnenex.tidyalbum.data.cluster.FolderGrouping;
import com.jalnenex.tidyalbum.data.cluster.ImageShapeLabeler;
import com.jalnenex.tidyalbum.data.cluster.LocationGrouping;
import com.jalnenex.tidyalbum.data.cluster.PhotoOrganizer;
import com.jalnenex.tidyalbum.data.cluster.TimeClusterer;
import com.jalnenex.tidyalbum.data.cluster.TimeGrouping;
import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumCache;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Bounds;
import com.jalnenex.tidyalbum.data.model.CacheEntry;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.PhotoGroups;
import com.jalnenex.tidyalbum.data.model.PhotoInfo;
import com.jalnenex.tidyalbum.data.model.SortKey;
import com.jalnenex.tidyalbum.util.DateUtils;
import com.jalnenex.tidyalbum.util.HashUtils;
import com.jalnenex.tidyalbum.util.LocationFinder;
import com.jalnenex.tidyalbum.util.LocationUtils;
import com.jalnenex.tidyalbum.util.NullChecks;
import com.jalnenex.tidyalbum.util.PhotoConverter;
import com.jalnenex.tidyalbum.util.PhotoLabels;
import com.jalnenex.tidyalbum.util.PlaceNames;
import com.jalnenex.tidyalbum.util.StringUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PhotoDataRepository implements AlbumRepository {

    /**
     * Set only by initialize. A second call replaces it, which drops the cached trackers and every
     * non-static sync field.
     */
    private static PhotoDataRepository instance;

    private AlarmScheduler alarmScheduler;

    private Context mContext;

    /**
     * Filled lazily by getTracker, holding at most one tracker per TrackerType.
     */
    private HashMap<TrackerType, Tracker> trackers;

    // Sync state
    private boolean syncCacheFresh;
    /**
     * Time, in milliseconds, when the last real check finished. Starting at 0 means the first
     * isSyncNeeded call always runs checkSyncNeeded.
     */
    private long lastSyncCheckTime;
    /**
     * Static re-entry flag for syncMedia. It is set inside the monitor and cleared in the finally
     * block, so an exception still releases it.
     */
    private static boolean syncRunning = false;
    /**
     * Number of photos waiting for shape labelling, read after reconciliation. It is the
     * denominator of the stage-2 progress percentage.
     */
    private int pendingPhotoCount = 0;
    /**
     * Running total of photos labelled by processPhotoBatches, reset to 0 when each batch run
     * starts.
     */
    private int processedPhotoCount = 0;
    /**
     * Stays 0 until prepareTourData sets it to 1. While it is 0, getItemCount reports 100 whatever
     * the sync stage is.
     */
    private int progressVisible = 0;
    /**
     * Written only on the fallback path of checkSyncNeeded, as the count of stored photo rows of
     * every status.
     */
    private int dbPhotoCount = 0;
    /**
     * Accumulator for measureDirectorySize. getAlbumIdMap resets it before each walk, because the
     * recursion adds to the field rather than returning a sum.
     */
    private long cacheSizeBytes = 0;
    /**
     * Progress stage shared with getItemCount: -1 when a sync starts, 0 once started, 1 after
     * reconciliation, 2 while labelling and 3 when there is nothing to label.
     */
    private static int syncStage = -1;
    private static int defaultStage = 0;
    /**
     * Bucket hash that checkSyncNeeded computed the last time it differed from the saved one.
     * syncMedia and deleteItems store it as the last bucket hash.
     */
    private String phoneBucketHash;

    /**
     * Private, so the only way in is initialize. It builds the alarm scheduler and prepares the
     * static database.
     */
    private PhotoDataRepository(Context context) {
        trackers = new HashMap<TrackerType, Tracker>();
        phoneBucketHash = null;

        syncCacheFresh = false;
        lastSyncCheckTime = 0;
        mContext = context;
        alarmScheduler = new AlarmScheduler(mContext);
        // AlbumDatabase is static and shared, so its flag keeps a second repository from
        // initialising it again.
        if (!AlbumDatabase.initialized)
            AlbumDatabase.init(context);
    }

    public static void initialize(Context context) {
        instance = new PhotoDataRepository(context);
    }

    public static AlbumRepository getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two threads asking for the same missing type cannot each create a
     * tracker and overwrite the other's. The first request for a type builds the tracker and later
     * requests return the cached one.
     */
    @Override
    public synchronized Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(mContext);
            Tracker tracker;
            if (trackerId == TrackerType.APP_TRACKER) {
                // The app tracker is configured from the XML resource, and any other type gets a
                // tracker built from the literal property id.
                tracker = analytics.newTracker(R.xml.app_tracker);
            } else {
                tracker = analytics.newTracker("UA-00000000-0");
            }
            trackers.put(trackerId, tracker);
        }
        return trackers.get(trackerId);
    }

    @Override
    public int[] getSelectedIndexes() {
        int pendingCount = processedPhotoCount;
        int totalCount = pendingPhotoCount;

        return new int[] {pendingCount, totalCount};
    }

    /**
     * Makes getItemCount report the sync's progress, for the tutorial's loading bar.
     */
    @Override
    public void prepareTourData()
    {
        progressVisible = 1;
    }

    @Override
    public int getItemCount()
    {
        int percent = 100;
        if (progressVisible != 0)
        {
            switch (syncStage) {
                case -1:
                    percent = 0;
                    break;
                case 0:
                    percent = 15;
                    break;
                case 1:
                    percent = 20;
                    break;
                case 2:
                    // When fewer than 100 photos are pending, or none are, the stage-2 case keeps
                    // percent at 100. The same holds for stage 3 and any unknown stage.
                    if (pendingPhotoCount > 0) {
                        if (pendingPhotoCount < 100) break;
                        percent = 20 + (int) (processedPhotoCount * 80 / pendingPhotoCount);
                    }
                    break;
                case 3:
                default:
                    break;
            }

            String pp = "__________PROGRESS:::>" + percent;
        }
        return percent;
    }

    @Override
    public String getAppVersionName()
    {
        String nVersion = "";
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            nVersion = info.versionName;
        } catch (Exception ex)
        {
            ex.getMessage();
        }
        return nVersion;
    }

    @Override
    public Map<String, String> getAlarmSettingsMap()
    {
        Map<String, String> map = new HashMap<String, String>();
        ThemeType.tagForKey("basic");
        Map<String, String> alarmMap = AppPreferences.getAlarmSettings(mContext);
        Map<String, String> themeMap = AppPreferences.getThemeSettings(mContext);
        int untidyCount = AlbumDatabase.countMsPhotosByStatus("ar");

        String albumVersion = alarmMap.get("alarm.use");
        String dbVersion = themeMap.get("theme.type");
        String greetingsVersion = "" + untidyCount;

        map.put("photocount", greetingsVersion);
        map.put("alarm.use", albumVersion);
        map.put("theme.type", dbVersion);

        return map;
    }

    @Override
    public PhotoGroups getSortSettings()
    {
        List<Photo> list = AlbumDatabase.getArchivedMsPhotos();
        PhotoGroups groups = TimeGrouping.groupByTime(list);
        return groups;
    }

    @Override
    public Map<String, String> getThemeSettingsMap()
    {
        return AppPreferences.getAlarmSettings(mContext);
    }

    @Override
    public void applyAlarmPrefs(Map<String, String> prefs)
    {
        AppPreferences.saveAlarmSettings(mContext, prefs);
        // Saved first because rescheduleAlarm reads the alarm settings back from preferences.
        rescheduleAlarm();
    }

    @Override
    public Map<String, String> getPasscodeSettingsMap()
    {
        return AppPreferences.getThemeSettings(mContext);
    }

    @Override
    public void applyThemePrefs(Map<String, String> prefs)
    {
        AppPreferences.saveThemeSettings(mContext, prefs);
    }

    @Override
    public Map<String, String> getStatusSettingsMap()
    {
        return AppPreferences.getPasscodeSettings(mContext);
    }

    @Override
    public void applyPasscodePrefs(Map<String, String> prefs)
    {
        // Read before the new map is saved at the end, so the comparison sees the previous state.
        // If savePasscodeSettings ran first, no change would ever be detected.
        Map<String, String> currentMap = AppPreferences.getPasscodeSettings(mContext);
        String allphotoCur = currentMap.get("setting.albums.allphoto");
        String favCur = currentMap.get("setting.albums.favorite");

        String allphotoBridge = prefs.get("setting.albums.allphoto");
        String favBridge = prefs.get("setting.albums.favorite");

        boolean hasAllphotoChanged = false;
        boolean hasFavChanged = false;

        int updateAllphoto = 0;
        int updateFav = 0;

        Album allPhotosAlbum = Album.getPhotosAlbum();
        Album favAlbum = Album.getVideosAlbum();

        // Loaded before either built-in album is updated, so this list reflects the album set as
        // it was before the change.
        List<Album> userAlbums = AlbumDatabase.findAlbumsByStatus("u");

        if (!allphotoCur.equalsIgnoreCase(allphotoBridge))
        {
            if ("y".equalsIgnoreCase(allphotoBridge)) {
                allPhotosAlbum.source = "u";
                // The value -2 makes the album skip the general append loop further down. An album
                // that must appear is added explicitly at the front.
                allPhotosAlbum.sortIndex = -2;
                AlbumDatabase.updateAlbum(allPhotosAlbum);
                updateAllphoto = 1;
            } else {
                allPhotosAlbum.source = "n";
                allPhotosAlbum.sortIndex = -2;
                AlbumDatabase.updateAlbum(allPhotosAlbum);
                hasAllphotoChanged = true;
            }
        }

        if (!favCur.equalsIgnoreCase(favBridge))
        {
            if ("y".equalsIgnoreCase(favBridge)) {
                favAlbum.source = "u";
                favAlbum.sortIndex = -2;
                AlbumDatabase.updateAlbum(favAlbum);
                updateFav = 1;
            } else {
                favAlbum.source = "n";
                favAlbum.sortIndex = -2;
                AlbumDatabase.updateAlbum(favAlbum);
                hasFavChanged = true;
            }
        }

        int index = 1;
        // An album switched off is dropped from the list that gets renumbered. Breaking right
        // after remove avoids iterating a list that has just been modified.
        if (hasAllphotoChanged)
        {
            for (Album album : userAlbums)
            {
                if (album.id == allPhotosAlbum.id)
                {
                    userAlbums.remove(album);
                    break;
                }
            }
        }

        if (hasFavChanged)
        {
            for (Album album : userAlbums)
            {
                if (album.id == favAlbum.id)
                {
                    userAlbums.remove(album);
                    break;
                }
            }
        }

        // Newly shown albums come first, all-photos ahead of favorite, then the remaining user
        // albums in their loaded order. Example: showing all-photos with user albums [A, B] gives
        // [all-photos, A, B], numbered 1, 2 and 3.
        List<Album> sortedList = new ArrayList<Album>();
        if (updateAllphoto == 1)
        {
            sortedList.add(allPhotosAlbum);
        }
        if (updateFav == 1)
        {
            // Keep the all-photos album ahead of the favorite album
            if (updateAllphoto == 0 && userAlbums != null && !userAlbums.isEmpty()
                    && userAlbums.get(0).id == allPhotosAlbum.id)
            {
                for (Album album : userAlbums) {
                    if (album.id == allPhotosAlbum.id) {
                        userAlbums.remove(album);
                        break;
                    }
                }
                sortedList.add(allPhotosAlbum);
            }
            sortedList.add(favAlbum);
        }

        for (Album album : userAlbums) {
            if (album.sortIndex != -2) {
                sortedList.add(album);
            }
        }

        // Renumbering starts at 1 and is dense, so the stored order has no gaps or -2 values for
        // the albums in sortedList.
        index = 0;
        for (Album album : sortedList) {
            index++;
            album.sortIndex = index;
        }

        AlbumDatabase.updateAlbumOrder(sortedList);

        AppPreferences.savePasscodeSettings(mContext, prefs);
    }

    @Override
    public Map<String, Long> getAlbumIdMap()
    {
        Map<String, Long> map = new HashMap<String, Long>();
        Long tidySize = 0L;
        Long phoneSize = 0L;
        Long dbSize = 0L;
        // Reset here because measureDirectorySize adds to the field. Without the reset, each call
        // would include the previous total.
        cacheSizeBytes = 0;

        dbSize = AlbumDatabase.getDatabaseSize();
        Map<String, Long> photoMap = AlbumDatabase.getMediaStats();

        phoneSize = photoMap.get("photocount");
        tidySize = photoMap.get("photosize");

        int totalCount = AlbumDatabase.countMsPhotosByStatus("ar");
        int allTotalCount = AlbumDatabase.countMsPhotosByStatus("rl");
        int removedCount = AlbumDatabase.countMsPhotosByStatus("al");

        try {
            File cacheDir = mContext.getExternalCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                measureDirectorySize(cacheDir);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }

        map.put("tidycachesize", cacheSizeBytes);
        map.put("osphotosize", tidySize);
        map.put("tidydbize", dbSize);
        map.put("osphotocount", phoneSize);
        map.put("archivedcount", (long)totalCount);
        map.put("untidycount", (long) allTotalCount);
        map.put("tidycount", (long) removedCount);

        return map;
    }

    /**
     * Recursively adds the length of every regular file under folder to cacheSizeBytes.
     * File.listFiles returns null for a path that is not a readable directory, and the resulting
     * exception is caught, so that subtree adds nothing.
     */
    private void measureDirectorySize(File folder) {
        try {
            File[] allFiles = folder.listFiles();
            for (int i = 0; i < allFiles.length; i++) {
                if (allFiles[i].isDirectory()) {
                    measureDirectorySize(allFiles[i]);
                } else {
                    cacheSizeBytes += allFiles[i].length();
                }
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Deletes everything under folder depth-first but keeps folder itself. Each subdirectory is
     * emptied before its own delete, because File.delete does not remove a non-empty directory. A
     * null folder or listing ends the call through the catch.
     */
    private void deleteDirectoryContents(File folder) {
        try {
            File[] files = folder.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectoryContents(files[i]);
                    files[i].delete();
                } else {
                    files[i].delete();
                }
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public void applyStatusPrefs(Map<String, String> prefs)
    {
        AppPreferences.saveFilterStatus(mContext, prefs);
    }

    @Override
    public Map<String, String> getTagMap()
    {
        return AppPreferences.getFilterStatus(mContext);
    }

    @Override
    public String getCurrentBucketHash()
    {
        return AppPreferences.getDistanceUnit(mContext);
    }

    @Override
    public void saveDistanceUnit(String unit)
    {
        AppPreferences.saveDistanceUnit(mContext, unit);
    }

    @Override
    public List<String> getSendHistory()
    {
        return AppPreferences.getSendHistory(mContext);
    }

    @Override
    public void addSendHistory(String path)
    {
        AppPreferences.addSendHistory(mContext, path);
    }

    @Override
    public void clearData()
    {
        try {
            alarmScheduler.cancelAlarm();
            AppPreferences.clearAll(mContext);
            AlbumDatabase.deleteDatabaseFile();
            File cacheDir = mContext.getExternalCacheDir();
            deleteDirectoryContents(cacheDir);

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    @Override
    public List<Photo> getAllItems()
    {
        List<Photo> list = AlbumDatabase.getMsPhotosByStatus("rl");
        return list;
    }

    @Override
    public PhotoGroups getSortOption(int sortOption)
    {
        String separator = mContext.getResources().getString(R.string.filter_folder_camera);
        List<Photo> list = AlbumDatabase.getUnrecommendedMsPhotos("rl");
        return PhotoOrganizer.organizePhotos(mContext, list, separator, sortOption);
    }

    @Override
    public PhotoGroups getGroupOption(int groupOption)
    {
        List<Photo> list = AlbumDatabase.getMsPhotosByStatus("rl");
        return TimeClusterer.organizeByTime(list, groupOption);
    }

    @Override
    public PhotoGroups getViewOption(int viewOption)
    {
        List<Photo> list = AlbumDatabase.getMsPhotosByStatus("rl");
        return LocationGrouping.clusterByLocation(list, viewOption);
    }

    @Override
    public Map<String, List<Photo>> getItemsByAlbum()
    {
        // Group untidy photos by folder
        String cameraFolder = mContext.getResources().getString(R.string.filter_folder_camera);
        List<Photo> photos = AlbumDatabase.getMsPhotosByStatus("rl");
        Map<String, List<Photo>> folders = FolderGrouping.groupByFolder(cameraFolder, photos);
        return folders;
    }

    @Override
    public long addAlbum(Album album) {
        // Place the new album after the last one
        album.sortIndex = AlbumDatabase.getMaxAlbumOrder() + 1;
        long result = AlbumDatabase.insertAlbum(album);
        return result;
    }

    @Override
    public List<Album> getAllAlbums() {
        return AlbumDatabase.findAlbumsByStatus("u");
    }

    @Override
    public void updateAlbumOrder(List<Album> albums) {
        AlbumDatabase.updateAlbumOrder(albums);
    }

    @Override
    public Album findAlbumById(Long id) {
        if(AlbumCache.emptyTag.equals(id))
        {
            return TidyAlbumApplication.getAlbumManager().getAlbum();
        }
        else
        {
            return AlbumDatabase.findAlbumById(id);
        }
    }

    @Override
    public Album findAlbumByName(String aid) {
        return AlbumDatabase.findAlbumByAid(aid);
    }

    @Override
    public void insertAlbum(Album album) {
        AlbumDatabase.updateAlbum(album);
    }

    @Override
    public void removeAlbum(Album album){
        if(null != album && album.isUserAlbum() && "y".equalsIgnoreCase(album.backupFlag)) {
            AlbumDatabase.deleteAlbumPhotosByAid(album.albumId);
            AlbumDatabase.deleteAlbum(album.id);

            String albumId = album.albumId;
            // The recover items are read before they are deleted so they can still be converted
            // into the photo rows to remove from the recover photo table.
            List<AlbumItem> albumPhotos = AlbumDatabase.getRecoverAlbumPhotosByAid(albumId);
            AlbumDatabase.deleteRecoverAlbumPhotosByAid(albumId);
            List<Photo> photos = PhotoConverter.convertPhotos(albumPhotos);
            AlbumDatabase.deleteRecoverMsPhotos(photos);
        }
    }

    @Override
    public void insertRecord(AlbumCache cacheItem)
    {
        Album imageCache = new Album();
        imageCache.id = AlbumCache.emptyTag;
        imageCache.albumId = "0";
        imageCache.legacyCover = "0";
        imageCache.legacyTitle = "0";
        imageCache.description = "";
        imageCache.source = "true";
        imageCache.type = "ldt";
        imageCache.networkType = "3g";
        imageCache.coverTag = "";
        imageCache.backupFlag = "n";
        imageCache.autoBackup = "";
        imageCache.syncFlag = "";
        imageCache.syncMode = "";
        imageCache.photoCount = 0;
        imageCache.createdAt = System.currentTimeMillis();
        imageCache.lastPhotoTime = 0L;
        imageCache.modifiedAt = 0L;
        imageCache.sortIndex = 0;

        // Index 0 is latitude and index 1 is longitude. PhotoLabels uses them with the first
        // section key to build the title.
        double[] location = LocationUtils.getLastKnownLocation(mContext);
        double latitude = location[0];
        double longitude = location[1];

        PhotoGroups groups = getSortOption(1);
        List<SortKey> keys = groups.sections;
        List<List<Photo>> photos = groups.photoRows;

        if (keys == null || keys.isEmpty())
            return;

        // Title comes from the first section
        SortKey key = keys.get(0);
        imageCache.title = PhotoLabels.getLocationLabel(mContext, key, latitude, longitude);
        imageCache.coverTag = "tad";

        // The network type is chosen from the first section's start index: 0 gives "4g", 1 or 2
        // gives "dg", and any other value keeps "3g".
        if (key.startIndex == 0) {
            imageCache.networkType = "4g";
        } else if (2 == key.startIndex) {
            imageCache.networkType = "dg";
        } else if(1 == key.startIndex) {
            imageCache.networkType = "dg";
        } else {
            imageCache.networkType = "3g";
        }

        // Assumes the groups have a row for the first section. The first photo in that row becomes
        // the cover, and the row size becomes the photo count.
        List<Photo> _photos = photos.get(0);
        if (_photos == null || _photos.isEmpty())
            return;

        Photo wall = _photos.get(0);
        imageCache.coverId = wall.id + "";
        imageCache.coverUrl = wall.url;
        imageCache.photoCount = _photos.size();

        // Create description
        String format = String.format("%s %s",
                mContext.getResources().getString(R.string.time_format_year),
                mContext.getResources().getString(R.string.time_format_month_full));
        imageCache.description = DateUtils.formatDate(wall.dateTaken, format);
        cacheItem.setAlbum(imageCache);
        cacheItem.setPhotos(_photos);
    }

    @Override
    public List<AlbumItem> listFolders(Album imageCache)
    {
        List<AlbumItem> photos;
        if (StringUtils.isEqual(imageCache.type, "lda")) {
            imageCache = AlbumDatabase.findAlbumByAid("1");
            String coverTag = imageCache != null ? imageCache.coverTag : "";
            photos = imageCache != null ? AlbumDatabase.getSortedAlbumPhotos(imageCache.albumId, coverTag) : new ArrayList<AlbumItem>();
        } else if (StringUtils.isEqual(imageCache.type, "ldf")) {
            photos = getAllFolders();
        } else if (StringUtils.isEqual(imageCache.type, "ldt")) {
            photos = TidyAlbumApplication.getAlbumManager().toAlbumItems();
        } else {
            imageCache = AlbumDatabase.findAlbumById(imageCache.id);
            String coverTag = imageCache != null ? imageCache.coverTag : "";
            photos = imageCache != null ? AlbumDatabase.getSortedAlbumPhotos(imageCache.albumId, coverTag) : new ArrayList<AlbumItem>();
        }
        return photos;
    }

    @Override
    public List<AlbumItem> getAllFolders() {
        Album favAlbum = Album.getVideosAlbum();
        List<AlbumItem> photos = AlbumDatabase.getAlbumPhotos(favAlbum.albumId, favAlbum.coverTag);
        return photos;
    }

    @Override
    public Photo findItemByPath(String path)
    {
        return AlbumDatabase.findMsPhotoById(path);
    }

    @Override
    public void insertItems(List<Photo> photos, Album album)
    {
        if (photos == null || photos.size() == 0 || album == null ||
                album.isCameraAlbum() == true || album.isVideoAlbum() == true)
            return;

        List<AlbumItem> ns = new ArrayList<AlbumItem>();
        for (Photo photo : photos) {
            photo.source = "al";
            photo.duration = System.currentTimeMillis();

            AlbumItem albumItem = new AlbumItem(album.albumId, photo);
            ns.add(albumItem);
        }

        // Existing links of these photos to this album are removed first, so adding a photo that
        // is already there does not leave a duplicate entry.
        AlbumDatabase.removeMsPhotosFromAlbum(album.albumId, photos);

        // The items are inserted in reverse of the given order. For input [p1, p2, p3], p3 is
        // inserted first.
        Collections.reverse(ns);
        long result = AlbumDatabase.insertAlbumPhotos(ns);
        // The photo rows are updated only when the insert reports a non-zero result. The album
        // stats are refreshed either way.
        if (result != 0) {

            AlbumDatabase.updateMsPhotos(photos);

            Context ctx = mContext;

        }

        album.refreshStats();

    }

    @Override
    public void insertFolders(List<AlbumItem> folders, Album moveFrom, Album moveTo) {
        if (folders == null || folders.size() == 0 || moveFrom == null ||
                moveFrom.isCameraAlbum() == true || moveFrom.isVideoAlbum() == true ||
                moveTo == null || moveTo.isCameraAlbum() == true || moveTo.isVideoAlbum() == true)
            return;

        List<AlbumItem> ns = new ArrayList<AlbumItem>();
        for (AlbumItem journey : folders) {
            AlbumItem albumItem = new AlbumItem(moveTo.albumId, journey);
            ns.add(albumItem);
        }

        AlbumDatabase.deleteAlbumPhotos(folders);
        Collections.reverse(ns);
        AlbumDatabase.insertAlbumPhotos(ns);

        Context ctx = mContext;

        moveFrom.refreshStats();
        moveTo.refreshStats();
    }

    @Override
    public void insertItemsInAlbum(List<Photo> photos, Long id)
    {
        if (photos == null || photos.size() == 0)
            return;

        Album toAlbum = null;
        if (id != null && id >= 0)
        {
            toAlbum = Album.findById(id);
            if (toAlbum == null || toAlbum.isCameraAlbum() || toAlbum.isVideoAlbum())
                return;
        }

        for (Photo photo : photos) {
            photo.extra = "n";
            photo.duration = System.currentTimeMillis();
            photo.source = "rl";
        }

        AlbumDatabase.removeMsPhotosFromAlbum(null, photos);

        AlbumDatabase.updateMsPhotos(photos);

        if (toAlbum != null) {
            toAlbum.refreshStats();
            Album.getVideosAlbum().refreshStats();
        }

    }

    @Override
    public void updateItemsInAlbum(List<Photo> photos, Long id)
    {
        if (photos == null || photos.size() == 0)
            return;

        Album toAlbum = null;
        if (id != null && id >= 0)
        {
            toAlbum = Album.findById(id);
            if (toAlbum == null || toAlbum.isCameraAlbum() || toAlbum.isVideoAlbum())
                return;
        }

        for (Photo photo : photos) {
            photo.extra = "n";
            photo.duration = System.currentTimeMillis();
            photo.source = "ar";
        }

        AlbumDatabase.removeMsPhotosFromAlbum(null, photos);

        AlbumDatabase.updateMsPhotos(photos);

        if (toAlbum != null) {
            toAlbum.refreshStats();
            Album.getVideosAlbum().refreshStats();
        }

    }

    @Override
    public void deleteItems(List<Photo> photos) {
        if (photos == null || photos.size() == 0)
            return;

        deletePhotoFiles(photos);
        AlbumDatabase.deleteMsPhotos(photos);
        AlbumDatabase.deleteAlbumPhotosByPid(photos);

        // The saved last id is replaced only when the latest media id is non-zero, so an empty
        // media store keeps the old value.
        long lastPhotoStamp = AlbumDatabase.getLatestMediaId();

        if (lastPhotoStamp != 0) {
            AppPreferences.saveLastPhotoId(mContext, lastPhotoStamp + "");
        }
        // For the same reason the phone's bucket hash that checkSyncNeeded finds is saved, as a sync saves it.
        if (checkSyncNeeded()) {
            // checkSyncNeeded sets phoneBucketHash only on its hash path. If it returns true
            // through the fallback, the value saved here is whatever phoneBucketHash already held.
            AppPreferences.saveLastBucketHash(mContext, phoneBucketHash);
        }

        Album allPhotosAlbum = Album.getPhotosAlbum();
        allPhotosAlbum.refreshStats();
        Album favAlbum = Album.getVideosAlbum();
        favAlbum.refreshStats();
    }

    @Override
    public void hideItems(List<Photo> photos) {
        if (photos == null || photos.size() == 0)
            return;

        Album favoriteAlbum = Album.getVideosAlbum();
        List<AlbumItem> duplicatedPhotos = new ArrayList<AlbumItem>();

        List<Photo> fPhotos = new ArrayList<Photo>();

        // Photos already in the favorite album are skipped
        Map<String, String> map = new HashMap<String, String>();
        // Keys are photo ids as strings, which is why each photo id is appended to "" before the
        // lookup.
        List<AlbumItem> existing = AlbumDatabase.getAlbumPhotos(favoriteAlbum.albumId, favoriteAlbum.coverTag);
        for (AlbumItem photo : existing) {
            map.put(photo.photoId, photo.photoId);
        }

        for (Photo photo : photos) {
            // The map is not updated inside this loop, so a photo listed twice in the input, for
            // example [5, 5], gets two new links.
            if (map.get(photo.id + "") == null) {
                AlbumItem item = new AlbumItem(favoriteAlbum.albumId, photo);
                item.extra = "y";
                duplicatedPhotos.add(item);

                // A minimal copy carries only the id and the "y" flag into the two batch updates.
                Photo p = new Photo();
                p.id = photo.id;
                p.extra = "y";
                fPhotos.add(p);
            }
        }

        Collections.reverse(duplicatedPhotos);
        AlbumDatabase.insertAlbumPhotos(duplicatedPhotos);
        AlbumDatabase.updateMsPhotos(fPhotos);
        AlbumDatabase.updateAlbumPhotoBatch(fPhotos);
        favoriteAlbum.refreshStats();

    }

    @Override
    public void moveItems(List<Photo> photos) {
        if (photos == null || photos.size() == 0)
            return;

        Album favoriteAlbum = Album.getVideosAlbum();
        for (Photo photo : photos) {
            photo.extra = "n";

            String fLog = "FAVORITE UPDATE:::>" + photo.extra;
        }

        AlbumDatabase.removeMsPhotosFromAlbum(favoriteAlbum.albumId, photos);
        AlbumDatabase.updateMsPhotos(photos);

        AlbumDatabase.updateAlbumPhotoBatch(photos);
        favoriteAlbum.refreshStats();
    }

    @Override
    public void insertItemWithTag(Photo p, String paddingId)
    {
        String tag = StringUtils.truncate(paddingId, "...");
        p.hash = tag;
        AlbumDatabase.updateMsPhoto(p);
        AlbumDatabase.updateAlbumPhoto(p);
    }

    @Override
    public void insertItem(Photo p) {
        p.uploadTag = "n";
        AlbumDatabase.updateMsPhoto(p);
    }

    @Override
    public List<CacheEntry> listTags(String q)
    {
        List<CacheEntry> retList = new ArrayList<CacheEntry>();
        List<CacheEntry> albumList = AlbumDatabase.searchAlbums(q);
        List<CacheEntry> memoList = AlbumDatabase.searchMsPhotosByMemo(q);
        List<CacheEntry> photoList = AlbumDatabase.searchAlbumPhotos(q);

        for (CacheEntry aItem : albumList) {
            retList.add(aItem);
        }

        for (CacheEntry mItem : memoList) {
            retList.add(mItem);
        }

        for (CacheEntry dItem : photoList) {
            retList.add(dItem);
        }

        return retList;
    }

    @Override
    public Map<String, List<Photo>> getItemsByKey()
    {
        Map<String, List<Photo>> queueMap = new LinkedHashMap<String, List<Photo>>();
        Map<String, List<Photo>> proxyMap = new HashMap<String, List<Photo>>();

        // Each call returns a start and an end bound, used as index 0 and index 1 in the range
        // queries below.
        long[] tb = DateUtils.getRangeBounds("3y");
        long[] bb = DateUtils.getRangeBounds("2y");
        long[] mb = DateUtils.getRangeBounds("1y");
        long[] ib = DateUtils.getRangeBounds("3m");
        long[] ab = DateUtils.getRangeBounds("2m");
        long[] lb = DateUtils.getRangeBounds("1m");

        List<Photo> memorablePhotos = AlbumDatabase.getFindMemoriesPhotos();
        List<Photo> threeYearPhotos = AlbumDatabase.getPhotosInDateRange(tb[0], tb[1]);
        List<Photo> twoYearPhotos = AlbumDatabase.getPhotosInDateRange(bb[0], bb[1]);
        List<Photo> oneYearPhotos = AlbumDatabase.getPhotosInDateRange(mb[0], mb[1]);
        List<Photo> thirdTwoMonthPhotos = AlbumDatabase.getPhotosInDateRange(ib[0], ib[1]);
        List<Photo> secondTwoMonthPhotos = AlbumDatabase.getPhotosInDateRange(ab[0], ab[1]);
        List<Photo> firstOneMonthPhotos = AlbumDatabase.getPhotosInDateRange(lb[0], lb[1]);
        List<Photo> geoPhotos = AlbumDatabase.getGeoPhotos();

        // Location based groups need the last known coordinates
        double[] coordinates = LocationUtils.getLastKnownLocation(mContext);

        // A null location, or either coordinate equal to -1, is treated as unknown and skips both
        // location groups.
        if (coordinates != null && coordinates[0] != -1 && coordinates[1] != -1) {
            // Photos within 200 of the current location
            Bounds bounds = new Bounds(coordinates[0], coordinates[1], 200);
            List<Photo> closePhotos = AlbumDatabase.getPhotosInBounds(bounds.minX, bounds.maxX, bounds.minY, bounds.maxY);
            if (closePhotos != null && closePhotos.isEmpty() == false) {
                    List<Photo> filtered = new ArrayList<Photo>();
                    for (Photo photo : closePhotos){
                        // Only photos whose place lookup gives a non-empty value at index 1 of the
                        // hierarchy are kept. A group left empty after this filter is not offered.
                        String[] hierarchy = PlaceNames.getPlaceInfo(mContext, "hh", photo.latitude, photo.longitude);
                        if (NullChecks.isEmpty(hierarchy[1]) == false) {
                            filtered.add(photo);
                        }
                    }
                    if (filtered.isEmpty() == false) {
                        proxyMap.put("hh", filtered);
                    }
                }

            // "ff" is centred on the geotagged photo farthest from the current location, not on the
            // location itself, with a span of 1000.
            List<Photo> largeGeoPhotos = AlbumDatabase.getGeoPhotosLarge();

            if (largeGeoPhotos != null && largeGeoPhotos.isEmpty() == false) {

                // Find the farthest photo and use its location as reference
                Photo farthest = LocationFinder.findFarthest(coordinates[0], coordinates[1], largeGeoPhotos);

                List<Photo> nearBounds = null;

                // An exception while building the bounds or querying them is swallowed, which
                // leaves nearBounds null so no "ff" group is added.
                try {
                    Bounds ignitionBounds = new Bounds(farthest.latitude, farthest.longitude, 1000);
                    nearBounds = AlbumDatabase.getPhotosInBounds(ignitionBounds.minX, ignitionBounds.maxX, ignitionBounds.minY, ignitionBounds.maxY);
                } catch (Exception ex) {
                }

                List<Photo> filtered = new ArrayList<Photo>();

                if (nearBounds != null) {
                    for (Photo photo : nearBounds) {
                        String[] hierarchy = PlaceNames.getPlaceInfo(mContext, "ff", photo.latitude, photo.longitude);
                        if (NullChecks.isEmpty(hierarchy[1]) == false) {
                            filtered.add(photo);
                        }
                    }
                    if (filtered.isEmpty() == false) {
                        proxyMap.put("ff", filtered);
                    }
                }
            }

        }

        if (memorablePhotos != null && memorablePhotos.size() > 0) {
            proxyMap.put("ol", memorablePhotos);
        }

        if (threeYearPhotos != null && threeYearPhotos.size() > 0) {
            proxyMap.put("3y", threeYearPhotos);
        }

        if (twoYearPhotos != null && twoYearPhotos.size() > 0) {
            proxyMap.put("2y", twoYearPhotos);
        }

        if (oneYearPhotos != null && oneYearPhotos.size() > 0) {
            proxyMap.put("1y", oneYearPhotos);
        }

        if (thirdTwoMonthPhotos != null && thirdTwoMonthPhotos.size() > 0) {
            proxyMap.put("3m", thirdTwoMonthPhotos);
        }

        if (secondTwoMonthPhotos != null && secondTwoMonthPhotos.size() > 0) {
            proxyMap.put("2m", secondTwoMonthPhotos);
        }

        if (firstOneMonthPhotos != null && firstOneMonthPhotos.size() > 0) {
            proxyMap.put("1m", firstOneMonthPhotos);
        }

        // All geotagged photos form the "ra" group, with the same place-name filter as the two
        // location groups.
        if (geoPhotos != null && geoPhotos.size() > 0){
            List<Photo> filtered = new ArrayList<Photo>();
            for (Photo photo : geoPhotos) {
                String[] hierarchy = PlaceNames.getPlaceInfo(mContext, "ra", photo.latitude, photo.longitude);
                if (NullChecks.isEmpty(hierarchy[1]) == false) {
                    filtered.add(photo);
                }
            }

            if (filtered.isEmpty() == false) {
                proxyMap.put("ra", filtered);
            }
        }

        List<String> keyCoordinates = new ArrayList<String>();
        List<String> keys = new ArrayList<String>(proxyMap.keySet());
        for (String key : keys) {
            keyCoordinates.add(key);
        }

        // Pick up to three random groups
        Collections.shuffle(keyCoordinates);

        int limit = 0;
        for (String key : keyCoordinates) {
            limit = limit + 1;
            List<Photo> photos = proxyMap.get(key);
            queueMap.put(key, photos);

            if (limit >= 3)
                break ;
        }

        return queueMap;
    }

    // Number of untidy photos
    @Override
    public int getNewDbVersion()
    {
        int flatPhotoCount = AlbumDatabase.countMsPhotosByStatus("rl");
        return flatPhotoCount;
    }

    @Override
    public boolean hasAnyItems()
    {
        boolean haio = true;

        int countAllPhotos = AlbumDatabase.countMsPhotosByStatus(null);
        String msg = "allPhotoCount:" + countAllPhotos;
        if (countAllPhotos != 0){
            int countUntidyPhotos = AlbumDatabase.countMsPhotosByStatus("rl");
            msg = "#### TIDYUP. UNTIDY COUNT:" + countUntidyPhotos;
            if (countUntidyPhotos != 0)
                haio = false;
        }

        return haio;
    }

    // Archived photos plus album photo count
    @Override
    public int getOldDbVersion()
    {
        // Archived photos are counted once in the photo table, and album items are counted
        // separately, so a photo in two albums adds 2 to the second term.
        int archivedCount = AlbumDatabase.countMsPhotosByStatus("ar");
        int albumPhotoCount = AlbumDatabase.countAlbumPhotos();
        return archivedCount + albumPhotoCount;
    }

    @Override
    public int countItemsInAlbum(String aid)
    {
        int countAsPhotosInAlbum = AlbumDatabase.countAlbumPhotosByAid(aid);
        return countAsPhotosInAlbum;
    }


    @Override
    public synchronized boolean isSyncNeeded() {
        long currentTime = System.currentTimeMillis();
        // Reuse the last result for two seconds
        if (currentTime - lastSyncCheckTime < 2000) {
            String vvv = String.format("CHECK SYNC CACHE::> %d, %s",
                    currentTime - lastSyncCheckTime,
                    syncCacheFresh ? "true" : "false");
            return syncCacheFresh;
        }
        // The time is taken after the check, so a slow check does not shorten the following cache
        // window.
        syncCacheFresh = checkSyncNeeded();
        long createdTime = System.currentTimeMillis();
        String vvv = "SYNC TIME::>" + (createdTime - currentTime);
        lastSyncCheckTime = createdTime;
        return syncCacheFresh;
    }

    private boolean checkSyncNeeded() {
        // First compares an MD5 of the bucket statistics with the saved hash. The string
        // concatenates each bucket key with its two numbers, so any change in a bucket's values
        // changes the hash. The fallback runs only if that path throws. When the hashes match it
        // returns false without consulting the fallback.
        try {

            try
            {
                StringBuffer sq = new StringBuffer();
                Map<String, Pair<Long, Long>> buckets = AlbumDatabase.getBucketStats();
                if (buckets != null) {
                    for (String key : buckets.keySet()) {
                        Pair<Long, Long> item = buckets.get(key);
                        long first = item.first;
                        long second = item.second;
                        sq.append(key);
                        sq.append(Long.toString(first));
                        sq.append(Long.toString(second));
                    }
                }
                String bucketHash = sq.toString();
                String mSqHash = bucketHash;
                if (mSqHash != null)
                    mSqHash = HashUtils.md5Hex(bucketHash);

                String syncBucketHash = AppPreferences.getLastBucketHash(mContext);
                String hhh = "repository bucket hash::>" + syncBucketHash;
                if (StringUtils.isNotEqual(mSqHash, syncBucketHash)) {
                    String jjj = "phone bucket hash::>" + mSqHash;

                    // Kept so the next sync can store it
                    phoneBucketHash = mSqHash;
                    return true;
                }
            } catch(Exception e) {
                e.getMessage();

                // Fall back to comparing the photo count and the last media id
                long mSqCount = AlbumDatabase.getMediaCount();
                dbPhotoCount = AlbumDatabase.countMsPhotosByStatus(null);
                String jjj = "PHONE PHOTO CNT::>" + mSqCount;
                String jjjk = "DB PHOTO CNT::>" + dbPhotoCount;

                if (mSqCount != dbPhotoCount) {
                    return true;
                }

                String sqlastHash = AppPreferences.getLastPhotoId(mContext);
                long mSqTimeStamp = AlbumDatabase.getLatestMediaId();
                String hhh = "PHONE PHOTO LAST ID::>" + mSqTimeStamp;
                String gggo = "DB PHOTO LAST ID::>" + sqlastHash;

                // The stored last id is text, so it must equal the latest media id in decimal.
                // deleteItems and syncMedia both write it.
                if (StringUtils.isNotEqual(sqlastHash, Long.toString(mSqTimeStamp)))
                    return true;
            }

            return false;

        }
        catch (Throwable err) {
            throw err;
        }
    }

    @Override
    public boolean syncMedia() {
        if (syncRunning)
            return false;

        synchronized (PhotoDataRepository.this) {

            syncRunning = true;
            try {
            syncStage = -1;
            // Captured at the start and saved as the last bucket hash at the end. If no preceding
            // check found a difference, this is whatever phoneBucketHash held before, initially
            // null.
            String sqlastHash = phoneBucketHash;

            syncStage = 0;

            List<Photo> newPhotos = new ArrayList<Photo>();
            List<Photo> transPhotos = new ArrayList<Photo>();
            List<Photo> delPhotos = new ArrayList<Photo>();

            List<Photo> mSqPhotos = AlbumDatabase.loadMediaStoreItems();
            List<Photo> sqPhotos = AlbumDatabase.getMsPhotosByStatus(null);
            // Indexes the media-store items by path and by thumbPath. This class treats thumbPath
            // as the numeric media-store id, as deletePhotoFiles shows by parsing it. Each matched
            // item is removed, so what remains are media items with no stored row.
            ItemIndex mSqMap = new ItemIndex(mSqPhotos);

            // Match stored photos with media store items, first by path, then by media id
            Photo mSqP = null;

            for (Photo mPhoto : sqPhotos)
            {
                mSqP = mSqMap.findByPath(mPhoto);
                if (mSqP != null) {
                    // Same path but a different media id: the row is kept and given the new id,
                    // url and cache key.
                    if (StringUtils.isNotEqual(mSqP.thumbPath, mPhoto.thumbPath))
                    {
                        mPhoto.thumbPath = mSqP.thumbPath;
                        mPhoto.url = mSqP.url;
                        mPhoto.cacheKey = mSqP.cacheKey;
                        transPhotos.add(mPhoto);
                    }

                    mSqMap.removeItem(mSqP);
                }
                else {

                    // No path match: if the media id still exists under another url, the row takes
                    // the new url. With no match either way, the row is a deletion candidate.
                    mSqP = mSqMap.itemsById.get(mPhoto.thumbPath);
                    if (mSqP != null){
                        if(StringUtils.isNotEqual(mSqP.url, mPhoto.url) == true)
                        {
                            mPhoto.thumbPath = mSqP.thumbPath;
                            mPhoto.url = mSqP.url;
                            mPhoto.cacheKey = mSqP.cacheKey;
                            transPhotos.add(mPhoto);
                        }
                        mSqMap.removeItem(mSqP);
                    }
                    else {
                        delPhotos.add(mPhoto);
                    }
                }
            }

            // Leftover media items are indexed by hash, so a deletion candidate with a matching
            // hash is treated as the same photo under a new path and updated instead of deleted.
            if (!mSqMap.isEmpty()) {
                // Remaining media store items, indexed by hash
                ItemBucketIndex undisturbedPhotoMap = new ItemBucketIndex();

                undisturbedPhotoMap.reindex(mSqMap.values());

                // Photos that only moved are updated instead of deleted
                int m_sz = delPhotos.size();
                for (int i = 0; i < m_sz; i++)
                {
                    Photo p = delPhotos.get(i);
                    Photo drop = undisturbedPhotoMap.removeItem(p);
                    if (drop != null)
                    {
                        p.thumbPath = drop.thumbPath;
                        p.url = drop.url;
                        p.cacheKey = drop.cacheKey;
                        transPhotos.add(p);

                        // After removing at i, the index is stepped back and the size reduced so
                        // the element that shifts into slot i is still checked. Example: for [a,
                        // b, c], when b matches, c moves to slot 1 and is examined next.
                        delPhotos.remove(i);
                        m_sz = m_sz - 1;
                        i = i - 1;

                        // Removing the match from the path and id index as well keeps the two
                        // indexes consistent, so the item is not inserted again as new below.
                        mSqMap.removeItem(drop);
                    }
                }

                if (!mSqMap.isEmpty())
                {
                    // Restore photos that were kept in the recover tables
                    List<Photo> rdList = AlbumDatabase.getRecoverMsPhotos();
                    ListMultiMap newItems = new ListMultiMap();
                    List<AlbumItem> recoverItems = new ArrayList<AlbumItem>();

                    Map<Photo, Photo> crtMap = new HashMap<Photo, Photo>();

                    if (rdList != null && rdList.size() > 0)
                    {
                        Photo rPhoto;

                        // Each recover-table photo is matched first by path, then by hash. A match
                        // becomes a new row carrying the stored metadata. crtMap maps the old
                        // recover row to the media item so its album links can be restored.
                        for (Photo dPhoto : rdList)
                        {
                            rPhoto = mSqMap.findByPath(dPhoto);
                            if (rPhoto != null)
                            {
                                rPhoto.copyMetadataFrom(dPhoto);
                                newPhotos.add(rPhoto);

                                mSqMap.removeItem(rPhoto);

                                String hcBucketHash = rPhoto.computeHash();

                                // The path match is removed from the hash index by hand, and an
                                // emptied bucket is dropped, so a later recover photo cannot match
                                // the same media item by hash.
                                List<Photo> itemsByBucket = undisturbedPhotoMap.itemsByKey.get(hcBucketHash);

                                if (itemsByBucket != null && !itemsByBucket.isEmpty())
                                {
                                    itemsByBucket.remove(rPhoto);
                                    if (itemsByBucket.isEmpty())
                                    {
                                        undisturbedPhotoMap.itemsByKey.remove(hcBucketHash);
                                    }
                                }

                                crtMap.put(dPhoto, rPhoto);
                            }
                            else
                            {
                                Photo hPhoto = undisturbedPhotoMap.removeItem(dPhoto);

                                if (hPhoto != null) {
                                    hPhoto.copyMetadataFrom(dPhoto);
                                    newPhotos.add(hPhoto);

                                    mSqMap.removeItem(hPhoto);
                                    crtMap.put(dPhoto, hPhoto);
                                }
                            }
                        }
                    }

                    // Everything left is a new untidy photo
                    for (Photo pp : mSqMap.values())
                    {
                        pp.source = "rl";
                        pp.thumbType = "bs";
                        pp.uploadTag = "y";
                        newPhotos.add(pp);
                    }

                    AlbumDatabase.insertMsPhotos(newPhotos);

                    List<AlbumItem> nsAidBuffer =  new ArrayList<AlbumItem>();
                    for (Photo nsAid : newPhotos) {
                        // Only photos whose id is not negative after the insert get a link in
                        // album "1".
                        if (nsAid.id >= 0)
                        {
                            AlbumItem normal = new AlbumItem("1", nsAid);
                            nsAidBuffer.add(normal);
                        }
                    }

                    AlbumDatabase.insertAlbumPhotos(nsAidBuffer);

                    if (!crtMap.isEmpty())
                    {
                        // Move album entries of restored photos back into their albums
                        List<AlbumItem> allPhotos = AlbumDatabase.getRecoverAlbumPhotos();
                        Map<String, AlbumItem> aidMap = new HashMap<String, AlbumItem>();
                        for (AlbumItem adata : allPhotos)
                        {
                            aidMap.put(adata.photoId, adata);
                        }

                        for (Photo dPhoto : crtMap.keySet())
                        {
                            // Only album-sourced photos get their recover-table album link
                            // restored, and only when the new row has a positive id. The used
                            // recover item is queued for deletion.
                            if (dPhoto.isAlbumSource() == true) {

                                AlbumItem dAid = aidMap.get(dPhoto.id + "");
                                if (dAid != null)
                                {
                                    List<AlbumItem> aidCopyList = newItems.getOrCreateList(dAid.albumId);
                                    Photo ccPhoto = crtMap.get(dPhoto);

                                    if (ccPhoto.id > 0) {

                                        AlbumItem newItem = new AlbumItem(dAid.albumId, ccPhoto);
                                        aidCopyList.add(newItem);

                                        recoverItems.add(dAid);

                                        // A photo that carried extra "y" is also linked into album
                                        // "2" with extra "y", the flag hideItems sets on favorite
                                        // links.
                                        if (StringUtils.isEqual(dPhoto.extra, "y"))
                                        {
                                            aidCopyList = newItems.getOrCreateList("2");
                                            AlbumItem extAid = new AlbumItem("2", ccPhoto);
                                            extAid.extra = "y";
                                            aidCopyList.add(extAid);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // newItems groups the restored links by album id, so each album gets a single
                    // batch insert.
                    Set<String> alKey = newItems.listsByKey.keySet();

                    for (String aKey : alKey) {
                        List<AlbumItem> nItems = newItems.getOrCreateList(aKey);
                        AlbumDatabase.insertAlbumPhotos(nItems);
                    }

                    // Used recover entries are deleted, then both recover tables are purged.
                    AlbumDatabase.deleteRecoverAlbumPhotos(recoverItems);
                    if (!crtMap.isEmpty()) {
                        AlbumDatabase.deleteRecoverMsPhotos(new ArrayList<Photo>(crtMap.keySet()));
                    }

                    AlbumDatabase.purgeRecoverAlbumPhotos();
                    AlbumDatabase.purgeRecoverMsPhotos();
                }
            }

            if (transPhotos.size() > 0)
            {
                AlbumDatabase.updateMsPhotos(transPhotos);
                AlbumDatabase.updateAlbumPhotoBatch(transPhotos);
            }

            if (delPhotos.size() > 0)
            {
                // Recover copies are made before the album links are deleted, because
                // updateDeletedPhotos reads the current links to decide which to keep.
                updateDeletedPhotos(delPhotos);

                AlbumDatabase.deleteAlbumPhotosByPid(delPhotos);
                AlbumDatabase.deleteMsPhotos(delPhotos);
            }

            List<Album> albums = AlbumDatabase.findAlbumsByStatus(null);
            for (Album album : albums) {
                album.refreshStats();
            }

            syncStage = 1;

            // The saved last id is the thumbPath of the last media-store item, or "0" when there
            // are none, which is the value the checkSyncNeeded fallback compares against.
            if (mSqPhotos != null && mSqPhotos.size() > 0) {
                AppPreferences.saveLastPhotoId(mContext, "" + mSqPhotos.get(mSqPhotos.size() - 1).thumbPath);
                AppPreferences.saveLastBucketHash(mContext, sqlastHash);
            } else {
                AppPreferences.saveLastPhotoId(mContext, "0");
                AppPreferences.saveLastBucketHash(mContext, sqlastHash);
            }
            // The cached check of isSyncNeeded is answered by this sync.
            syncCacheFresh = false;

            String cm = "PHONEPHOTOLIST SIZE::>" + mSqPhotos.size();
            String cmk = "DBPHOTOLIST SIZE::>" + sqPhotos.size();
            String cmj = "NEWPHOTOLIST SIZE::>" + newPhotos.size();
            String cmg = "DELETEEDPHOTOLIST SIZE::>" + delPhotos.size();

            System.gc();

            // The labelling count is read before the stage changes, so getItemCount sees the right
            // denominator as soon as it reports stage 2.
            pendingPhotoCount = AlbumDatabase.countSquarePhotos();
            if (pendingPhotoCount > 0) {
                syncStage = 2;
                processPhotoBatches();
            } else {
                syncStage = 3;
            }

            syncRunning = false;
            return true;
            } finally {
                syncRunning = false;
            }
        }
    }

    @Override
    public void rescheduleAlarm()
    {
        // Read the alarm settings from preferences
        Map<String, String> alarmSettings = AppPreferences.getAlarmSettings(mContext);
        String currentState = alarmSettings.get("alarm.use");
        String basicState = alarmSettings.get("alarm.type");

        alarmScheduler.cancelAlarm();

        if ("y".equalsIgnoreCase(currentState)) {
            alarmScheduler.scheduleAlarm(basicState);
        }
    }

    /**
     * Copies deleted photos that are not untidy into the recover table, unless they are already
     * there. For album-sourced photos it also copies their current album link into the recover
     * album table, unless an entry with that item id exists. syncMedia uses these tables when
     * such photos reappear.
     */
    private static void updateDeletedPhotos(List<Photo> photos)
    {
        List<Photo> removeDbPhotos = AlbumDatabase.getRecoverMsPhotos();

        // Keyed by id so photos already in the recover table are not copied a second time.
        Map<Long, Photo> photoMap = new HashMap<Long, Photo>();
        if (removeDbPhotos != null && !removeDbPhotos.isEmpty()) {
            for (Photo photo : removeDbPhotos) {
                photoMap.put(photo.id, photo);
            }
        }

        // Deleted photos that were not untidy go to the recover table
        List<Photo> recoverPhotos = new ArrayList<Photo>();
        for (Photo dPhoto : photos) {

            // Photos with status "rl" are not kept for recovery. They are simply dropped when
            // deleted.
            boolean isUntidy = StringUtils.isEqual(dPhoto.source, "rl");
            if (isUntidy == false && photoMap.get(dPhoto.id) == null) {
                recoverPhotos.add(dPhoto);
            }
        }

        AlbumDatabase.insertRecoverMsPhotos(recoverPhotos);

        List<AlbumItem> invalidAid = AlbumDatabase.getAllAlbumPhotos();
        // Keyed by photo id. When a photo is linked to several albums, the last link in the list
        // overwrites the others, so only that one is kept for recovery.
        Map<String, AlbumItem> invalidMap = new HashMap<String, AlbumItem>();
        if (invalidAid != null) {
            for (AlbumItem invalidItem : invalidAid) {
                invalidMap.put(invalidItem.photoId, invalidItem);
            }
        }

        List<AlbumItem> exAid = AlbumDatabase.getRecoverAlbumPhotos();
        Map<Object, AlbumItem> exMap = new HashMap<Object, AlbumItem>();
        for (AlbumItem exItem : exAid) {
            exMap.put(exItem.id, exItem);
        }

        List<AlbumItem> addAid = new ArrayList<AlbumItem>();
        // Only photos copied in this call are considered, so a photo already in the recover table
        // does not get its links copied again.
        for (Photo rPhoto : recoverPhotos) {
            if (rPhoto.isAlbumSource()) {
                AlbumItem invalidPhoto = invalidMap.get(rPhoto.id + "");
                if (invalidPhoto != null) {
                    AlbumItem exPhoto = exMap.get(invalidPhoto.id);
                    if (exPhoto == null) {
                        addAid.add(invalidPhoto);
                    }
                }
            }
        }

        AlbumDatabase.insertRecoverAlbumPhotos(addAid);
    }

    /**
     * Fetches, labels and stores batches until a fetch comes back empty. The count restarts at 0
     * on each sync. An exception in a batch is swallowed and ends the loop.
     */
    private void processPhotoBatches() {

        List<PhotoInfo> squares = null;
        processedPhotoCount = 0;

        // When squares is null after labelling, size() throws. The catch then sets squares to
        // null, which ends the loop as an empty batch would.
        do {
            try {

                squares = AlbumDatabase.getSquarePhotos();
                squares = ImageShapeLabeler.labelShapes(squares);

                AlbumDatabase.updatePhotoShapes(squares);
                // The running count is what getItemCount and getSelectedIndexes read while the
                // batches run.
                processedPhotoCount += squares.size();

                String hhh = "PROCESS::>" + processedPhotoCount;
            } catch (Exception e) {
                e.getMessage();
                squares = null;
            }
        } while (squares != null && squares.size() > 0);
    }

    /**
     * For each photo with a non-empty url, it deletes the media-store entry built from the
     * media-store URI plus the numeric thumbPath, then the file at url if it exists. Example: a
     * thumbPath of "42" targets the entry with id 42. A non-numeric thumbPath throws inside the
     * try and skips the file delete for that photo.
     */
    private static int deletePhotoFiles(List<Photo> photos) {
        int count = 0;
        for (Photo photo : photos) {
            try {
                if (!NullChecks.isEmpty(photo.url)) {
                    if (photo.thumbPath != null) {
                        long imageId = Long.parseLong(photo.thumbPath);
                        Uri contentUri = AlbumDatabase.mediaStoreUri;
                        Uri imageUri = ContentUris.withAppendedId(contentUri, imageId);
                        AlbumDatabase.deleteByUri(imageUri);
                        // Counts the media-store deletions that did not throw. Deleting only the
                        // file does not add to the count.
                        count = count + 1;
                    }

                    String location = photo.url;
                    File file = new File(location);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
        }

        return count;
    }

    @Override
    public void restoreItems(List<Photo> photos) {
        AlbumDatabase.clearRecommend(photos);
    }

    @Override
    public AlbumItem findFolder(String aid)
    {
        return AlbumDatabase.findFirstAlbumPhoto(aid);
    }

    @Override
    public AlbumItem findOrCreateFolder(String _p, String aid)
    {
        return AlbumDatabase.findSortedAlbumPhoto(_p, aid);
    }

    @Override
    public AlbumItem getFolderByPath(String _p, String fid)
    {
        return AlbumDatabase.findAlbumPhotoByPid(_p, fid);
    }

    @Override
    public AlbumItem createFolderAt(String _p, String aid)
    {
        return AlbumDatabase.findAlbumPhotoByUrl(_p, aid);
    }

}
