/*
 * Stores albums, album-photo links, a local photo table and two recovery tables in an app SQLite
 * database, and reads image rows and totals from the platform MediaStore through the content
 * resolver. init must run first: it keeps the Context used for the MediaStore queries and builds
 * the helper that every SQLite read and write opens a database from. Apart from init, every public
 * method is static and synchronized on the class, and most open their own database or cursor per
 * call and close it before returning, so calls never share an open handle. Reads go through four
 * private helpers that run a query and turn rows into objects with a RowMapper; writes build
 * ContentValues, and list writes wrap their loop in one transaction. The data methods catch
 * exceptions internally, so a failure reaches callers as a zero count, an empty list or a null.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Pair;

import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.CacheEntry;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.PhotoInfo;
import com.jalnenex.tidyalbum.util.DateUtils;
import com.jalnenex.tidyalbum.util.NullChecks;
import com.jalnenex.tidyalbum.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AlbumDatabase {

    /**
     * Context kept by init; the MediaStore queries resolve through its content resolver and
     * deleteDatabaseFile deletes the database through it. It stays null until init runs.
     */
    private static Context context;

    /**
     * Helper created by init that every SQLite method asks for a readable or writable database; a
     * call made before init throws inside its try block and returns its default result.
     */
    private static DatabaseHelper dbHelper;

    /**
     * External images collection read by getMediaStats, getLatestMediaId, getMediaCount and
     * loadMediaStoreItems; getBucketStats names the same platform constant directly.
     */
    public static final Uri mediaStoreUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private static final String[] albumSummaryColumns =
            new String[]{
                    "id",
                    "cover_albumid",
                    "date_registered",
                    "defaultyn",
                    "name",
                    "themeid"};

    /**
     * Projection for every ta_album read made through queryOne or queryList: findAlbumById,
     * findAlbumByAid and findAlbumsByStatus.
     */
    private static final String[] albumColumns =
            new String[]{
                    "id",
                    "aid",
                    "gid",
                    "uid",
                    "title",
                    "description",
                    "status",
                    "type",
                    "viewtype",
                    "sorttype",
                    "candelete",
                    "ishidden",
                    "issecret",
                    "passcode",
                    "photo_cnt",
                    "date_registered",
                    "date_firstphoto",
                    "date_lastupdate",
                    "coverphoto_id",
                    "coverphoto_url",
                    "orderno"};

    /**
     * Projection shared by ta_album_photo and ta_recover_album_photo reads, so both tables are
     * queried with the same column names and mapped by the same AlbumPhotoDetailRowMapper.
     */
    private static final String[] albumPhotoColumns =
            new String[]{
                    "id",
                    "pid",
                    "msid",
                    "aid",
                    "uid",
                    "date_registered",
                    "date_assigned",
                    "date_taken",
                    "photourl",
                    "title",
                    "orderno",
                    "memo",
                    "favoriteyn"};

    /**
     * Projection shared by ta_ms_photo and ta_recover_ms_photo reads; it includes recommend, which
     * neither insert method sets and which only clearRecommend writes.
     */
    private static final String[] msPhotoColumns =
            new String[]{
                    "id",
                    "msid",
                    "lpid",
                    "title",
                    "display_name",
                    "mime_type",
                    "latitude",
                    "longitude",
                    "url",
                    "orientation",
                    "description",
                    "date_taken",
                    "date_added",
                    "date_modified",
                    "date_registered",
                    "date_assigned",
                    "width",
                    "height",
                    "size",
                    "status",
                    "type",
                    "shape",
                    "favoriteyn",
                    "findmemoriesyn",
                    "memo",
                    "bucket_id",
                    "bucket_display_name",
                    "mini_thumb_magic",
                    "recommend"};

    /**
     * Narrow projection used by getSquarePhotos, whose rows ImageMetaRowMapper turns into
     * PhotoInfo objects.
     */
    private static final String[] photoShapeColumns =
            new String[]{
                    "id",
                    "url",
                    "status",
                    "width",
                    "height",
                    "orientation",
                    "shape"};

    /**
     * Must be called before any other method; it replaces the context and helper on each call and
     * then raises the initialized flag. It is not synchronized, unlike the data methods.
     */
    public static void init(Context context) {
        AlbumDatabase.context = context;
        AlbumDatabase.dbHelper = new DatabaseHelper(AlbumDatabase.context);
        initialized = true;
    }

    /**
     * Public flag that init sets to true; nothing in this class sets it back to false, so callers
     * can test it before their first query.
     */
    public static boolean initialized = false;

    /**
     * Returns the byte length of the file at the open database's path, then closes the database;
     * the result is 0 if opening or reading the path throws.
     */
    public static synchronized long getDatabaseSize() {
        long size = 0L;
        SQLiteDatabase db = null;

        try {
            db = dbHelper.getReadableDatabase();
            File dbFile = new File(db.getPath());
            size = dbFile.length();

        } catch(Exception e) {
            e.getMessage();
        } finally {
            if(db != null) {
                db.close();
            }
        }

        // size keeps its initial 0 whenever any step in the try block throws.
        return size;
    }

    /**
     * Walks every row of the images collection, summing _size and counting rows, and returns both
     * under the keys photosize and photocount. Example: three images of 100, 250 and 50 bytes give
     * photosize 400 and photocount 3.
     */
    public static synchronized Map<String, Long> getMediaStats() {
        Map<String, Long> stats = new HashMap<>();
        Long size = Long.valueOf(0);
        Long count = Long.valueOf(0);
        Cursor cursor = null;

        try {
            // Only _size is projected because only the sum and the row count are needed; the sort
            // order does not affect either total.
            String[] columns = new String[]{"_size"};
            cursor = context.getContentResolver().query(mediaStoreUri, columns, null, null,
                    "_id DESC");

            if (cursor != null) {
                int[] indexes = new int[]{
                        cursor.getColumnIndex("_size")
                };
                // On an empty cursor moveToFirst fails and isAfterLast is already true, so the
                // loop body never runs and both totals stay 0.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    size += cursor.getLong(indexes[0]);

                    count++;

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Both keys are put even when the query failed or returned nothing, so readers find 0
        // rather than a missing key.
        stats.put("photosize", size);
        stats.put("photocount", count);

        return stats;
    }

    /**
     * Returns the largest _id in the images collection, or 0 when the collection is empty, the
     * cursor is null or the query throws.
     */
    public static synchronized long getLatestMediaId() {
        long id = 0L;
        Cursor cursor = null;

        try {
            String[] columns = new String[]{ "_id" };
            // The limit travels inside the sort-order string because this query overload has no
            // limit parameter; only the first row is read in any case.
            cursor = context.getContentResolver().query(mediaStoreUri, columns, null, null,
                    "_id DESC LIMIT 1");

            if (cursor != null) {
                if(cursor.moveToFirst()) {
                    // Column 0 is _id, the only column in the projection.
                    id = cursor.getLong(0);
                }
            }

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return id;
    }

    /**
     * Returns how many rows the images query produced; no row is read, and a thrown exception
     * leaves the count at 0.
     */
    public static synchronized int getMediaCount() {
        int count = 0;
        Cursor cursor = null;

        try {
            String[] columns = new String[] { "_id" };
            cursor = context.getContentResolver().query(mediaStoreUri, columns, null, null, "_id ASC");
            count = cursor.getCount();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;
    }

    /**
     * Reads every image row in ascending _id order into a new Photo each and returns them; a null
     * cursor or any thrown exception yields the rows gathered so far, starting from an empty list.
     */
    public static synchronized List<Photo> loadMediaStoreItems() {
        List<Photo> items = new ArrayList<>();
        Cursor cursor = null;

        try {
            String[] columns = new String[]{
                    "_id",
                    "title",
                    "_display_name",
                    "mime_type",
                    "latitude",
                    "longitude",
                    "datetaken",
                    "date_added",
                    "date_modified",
                    "_data",
                    "orientation",
                    "_size",
                    "description",
                    "bucket_id",
                    "bucket_display_name",
                    "mini_thumb_magic"};
            cursor = context.getContentResolver().query(mediaStoreUri, columns, null, null,
                    "_id ASC");

            if (cursor != null) {
                // Column indexes are looked up by name once before the loop, so the projection
                // order above does not matter; what matters is that this array and the positional
                // reads below stay in the same order, which differs from the projection (here
                // _data comes before datetaken).
                int[] indexes = new int[]{
                        cursor.getColumnIndex("_id"),
                        cursor.getColumnIndex("title"),
                        cursor.getColumnIndex("_display_name"),
                        cursor.getColumnIndex("mime_type"),
                        cursor.getColumnIndex("latitude"),
                        cursor.getColumnIndex("longitude"),
                        cursor.getColumnIndex("_data"),
                        cursor.getColumnIndex("orientation"),
                        cursor.getColumnIndex("description"),
                        cursor.getColumnIndex("datetaken"),
                        cursor.getColumnIndex("date_added"),
                        cursor.getColumnIndex("date_modified"),
                        cursor.getColumnIndex("_size"),
                        cursor.getColumnIndex("bucket_id"),
                        cursor.getColumnIndex("bucket_display_name"),
                        cursor.getColumnIndex("mini_thumb_magic")};

                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    Photo item = new Photo();

                    // The MediaStore _id is stored as a string in thumbPath, _data in url,
                    // bucket_id in cloudId, bucket_display_name in syncTag and mini_thumb_magic in
                    // localPath; insertMsPhotos writes these same fields to msid, url, bucket_id,
                    // bucket_display_name and mini_thumb_magic.
                    item.thumbPath = cursor.getString(indexes[0]);
                    item.title = cursor.getString(indexes[1]);
                    item.displayName = cursor.getString(indexes[2]);
                    item.mimeType = cursor.getString(indexes[3]);
                    item.latitude = cursor.getDouble(indexes[4]);
                    item.longitude = cursor.getDouble(indexes[5]);
                    item.url = cursor.getString(indexes[6]);
                    item.orientation = cursor.getInt(indexes[7]);
                    item.description = cursor.getString(indexes[8]);
                    item.dateTaken = cursor.getLong(indexes[9]);
                    item.addedAt = cursor.getLong(indexes[10]);
                    item.modifiedAt = cursor.getLong(indexes[11]);
                    item.size = cursor.getInt(indexes[12]);
                    item.cloudId = cursor.getString(indexes[13]);
                    item.syncTag = cursor.getString(indexes[14]);
                    item.localPath = cursor.getString(indexes[15]);

                    // Computed only after every other field is assigned; insertMsPhotos later
                    // stores this value in the lpid column.
                    item.cacheKey = item.buildCacheKey();

                    items.add(item);

                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return items;
    }

    /**
     * Deletes whatever the resolver matches for the given uri with no selection; the deleted-row
     * count is dropped and a thrown exception ends the call quietly.
     */
    public static synchronized void deleteByUri(Uri uri) {
        try {
            context.getContentResolver().delete(uri, null, null);

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Gives the passed album a new albumId before inserting, so the caller's object carries the
     * new aid afterwards. The id is the current time in hexadecimal: 1700000000000 ms becomes
     * "18bcfe56800", so two inserts within the same millisecond get the same aid. Returns the new
     * row id, -1 when SQLite rejects the row, or 0 when an exception is thrown before the insert.
     */
    public static synchronized long insertAlbum(Album album) {
        long id = 0L;
        SQLiteDatabase db = null;

        try {
            album.albumId = Long.toHexString(System.currentTimeMillis());
            String aid = album.albumId;

            ContentValues params = new ContentValues();
            // Field to column pairs: legacyCover to gid, legacyTitle to uid, source to status,
            // networkType to viewtype, coverTag to sorttype, autoBackup to ishidden, syncFlag to
            // issecret, syncMode to passcode, lastPhotoTime to date_firstphoto and sortIndex to
            // orderno. updateAlbum uses the same pairs.
            params.put("aid", album.albumId);
            params.put("gid", album.legacyCover);
            params.put("uid", album.legacyTitle);
            params.put("title", album.title);
            params.put("description", album.description);
            params.put("status", album.source);
            params.put("type", album.type);
            params.put("viewtype", album.networkType);
            params.put("sorttype", album.coverTag);
            // New albums get candelete "y" regardless of the album object; only updateAlbum writes
            // backupFlag into this column.
            params.put("candelete", "y");
            params.put("ishidden", album.autoBackup);
            params.put("issecret", album.syncFlag);
            params.put("passcode", album.syncMode);
            params.put("photo_cnt", album.photoCount);
            // date_registered and date_lastupdate come from two separate clock reads, so they can
            // differ by a millisecond.
            params.put("date_registered", System.currentTimeMillis());
            params.put("date_firstphoto", album.lastPhotoTime);
            params.put("date_lastupdate", System.currentTimeMillis());
            params.put("coverphoto_id", album.coverId);
            params.put("coverphoto_url", album.coverUrl);
            params.put("orderno", album.sortIndex);

            db = dbHelper.getWritableDatabase();
            // insert reports a rejected row as -1 rather than throwing, and that value is returned
            // unchanged.
            id = db.insert("ta_album", null, params);

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return id;
    }

    /**
     * Partial update of the ta_album row whose id matches album.id. date_lastupdate is always
     * refreshed, and every other column is written only when its field is non-empty or set, so
     * null fields keep the stored value. Returns the number of rows changed, or 0 for a null
     * album, an unset id or a failure.
     */
    public static synchronized int updateAlbum(Album album) {
        int count = 0;
        SQLiteDatabase db = null;

        if (album == null) {
            return count;
        }

        if(NullChecks.isNullOrUnsetLong(album.id)) {
            return count;
        }

        try {
            String where = "id = ?";
            String[] whereArgs = { "" + album.id };
            ContentValues params = new ContentValues();
            params.put("date_lastupdate", System.currentTimeMillis());

            if(!NullChecks.isEmpty(album.legacyCover)) {
                params.put("gid", album.legacyCover);
            }

            if(!NullChecks.isEmpty(album.legacyTitle)) {
                params.put("uid", album.legacyTitle);
            }

            if(!NullChecks.isEmpty(album.title)) {
                params.put("title", album.title);
            }

            if(!NullChecks.isEmpty(album.description)) {
                params.put("description", album.description);
            }

            if(!NullChecks.isEmpty(album.source)) {
                params.put("status", album.source);
            }

            if(!NullChecks.isEmpty(album.type)) {
                params.put("type", album.type);
            }

            if(!NullChecks.isEmpty(album.networkType)) {
                params.put("viewtype", album.networkType);
            }

            if(!NullChecks.isEmpty(album.coverTag)) {
                params.put("sorttype", album.coverTag);
            }

            if(!NullChecks.isEmpty(album.backupFlag)) {
                params.put("candelete", album.backupFlag);
            }

            if(!NullChecks.isEmpty(album.autoBackup)) {
                params.put("ishidden", album.autoBackup);
            }

            if(!NullChecks.isEmpty(album.syncFlag)) {
                params.put("issecret", album.syncFlag);
            }

            if(!NullChecks.isEmpty(album.syncMode)) {
                params.put("passcode", album.syncMode);
            }

            if(!NullChecks.isNullOrUnsetInt(album.photoCount)) {
                params.put("photo_cnt", album.photoCount);
            }

            if(!NullChecks.isNullOrUnsetLong(album.lastPhotoTime)) {
                params.put("date_firstphoto", album.lastPhotoTime);
            }

            // The cover columns take three states: coverId "" writes SQL NULL, a non-empty value
            // such as "42" replaces the stored id, and null leaves the column as it is. coverUrl
            // below follows the same rule; it is the only way this method can clear a column.
            if(StringUtils.isEqual("", album.coverId)) {
                params.putNull("coverphoto_id");
            } else if(StringUtils.isNotEmpty(album.coverId)) {
                params.put("coverphoto_id", album.coverId);
            }

            if(StringUtils.isEqual("", album.coverUrl)) {
                params.putNull("coverphoto_url");
            } else if(StringUtils.isNotEmpty(album.coverUrl)) {
                params.put("coverphoto_url", album.coverUrl);
            }

            if(!NullChecks.isNullOrUnsetInt(album.sortIndex)) {
                params.put("orderno", album.sortIndex);
            }

            db = dbHelper.getWritableDatabase();
            count = db.update("ta_album", params, where, whereArgs);

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Deletes the ta_album row with this id and returns the rows removed, 0 for a null or unset
     * id. This call issues a delete on ta_album alone; link rows in ta_album_photo are keyed by
     * aid and are removed through deleteAlbumPhotosByAid.
     */
    public static synchronized int deleteAlbum(Long id) {
        int count = 0;
        SQLiteDatabase db = null;

        if (NullChecks.isNullOrUnsetLong(id)) {
            return count;
        }

        try {
            String where = "id = ?";
            String[] whereArgs = {"" + id};
            db = dbHelper.getWritableDatabase();
            count = db.delete("ta_album", where, whereArgs);

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Returns the album with this id, or null when none matches. With a null or unset id the
     * selection stays empty, so the query runs without a WHERE clause and, ordered by id DESC with
     * limit 1, returns the album with the highest id.
     */
    public static synchronized Album findAlbumById(Long id) {
        String where = "";
        String[] whereArgs = null;

        if(!NullChecks.isNullOrUnsetLong(id)) {
            where = "id = ?";
            whereArgs = new String[]{"" + id};
        }

        return queryOne("ta_album",
                        albumColumns,
                        where,
                        whereArgs,
                        "id DESC",
                        "1",
                        new AlbumDetailRowMapper());
    }

    /**
     * Same lookup by the aid string; an empty or null aid likewise falls through to the album with
     * the highest id instead of returning null.
     */
    public static synchronized Album findAlbumByAid(String aid) {
        String where = "";
        String[] whereArgs = null;

        if (!NullChecks.isEmpty(aid)) {
            where = "aid = ?";
            whereArgs = new String[]{"" + aid};
        }

        return queryOne("ta_album",
                        albumColumns,
                        where,
                        whereArgs,
                        "id DESC",
                        "1",
                        new AlbumDetailRowMapper());
    }

    /**
     * Lists albums in ascending orderno; with a null or empty status the selection stays null and
     * every album is returned.
     */
    public static synchronized List<Album> findAlbumsByStatus(String status) {
        String where = null;
        String[] whereArgs = null;

        if (!NullChecks.isEmpty(status)) {
            where = "status = ?";
            whereArgs = buildArgs(status);
        }

        return queryList("ta_album",
                         albumColumns,
                         where,
                         whereArgs,
                         "orderno ASC",
                         null,
                         new AlbumDetailRowMapper());
    }

    /**
     * Inserts one ta_album_photo row per item inside a single transaction and returns the number
     * of items looped over; an insert that SQLite rejects with -1 still counts. Returns 0 at once
     * for a null or empty list.
     */
    public static synchronized long insertAlbumPhotos(List<AlbumItem> items) {
        long count = 0;
        SQLiteDatabase db = null;

        if (items == null || items.size() == 0) {
            return count;
        }

        try {
            ContentValues params = new ContentValues();

            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            count = 0;

            for (AlbumItem item : items) {
                // Field to column pairs: photoId to pid, thumbPath to msid, albumId to aid,
                // legacyTitle to uid, hash to memo and extra to favoriteyn; date_registered and
                // date_assigned are both set to now.
                params.put("pid", item.photoId);
                params.put("msid", item.thumbPath);
                params.put("aid", item.albumId);
                params.put("uid", item.legacyTitle);
                params.put("date_registered", System.currentTimeMillis());
                params.put("date_assigned", System.currentTimeMillis());
                params.put("date_taken", item.dateTaken);
                params.put("photourl", item.photoUrl);
                params.put("title", item.title);
                params.put("orderno", item.sortIndex);
                params.put("memo", item.hash);
                params.put("favoriteyn", item.extra);

                db.insert("ta_album_photo", null, params);

                params.clear();

                count++;
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Copies items into ta_recover_album_photo keeping their original id, and keeping position as
     * date_registered and addedAt as date_assigned instead of stamping now. Each row also gets
     * timestamp set to now, which purgeRecoverAlbumPhotos compares against later. Returns items
     * looped over.
     */
    public static synchronized long insertRecoverAlbumPhotos(List<AlbumItem> items) {
        long count = 0;
        SQLiteDatabase db = null;

        if (items == null || items.size() == 0) {
            return count;
        }

        try {
            ContentValues params = new ContentValues();

            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            count = 0;

            for (AlbumItem item : items) {
                params.put("id", item.id);

                params.put("pid", item.photoId);
                params.put("msid", item.thumbPath);
                params.put("aid", item.albumId);
                params.put("uid", item.legacyTitle);
                params.put("date_registered", item.position);
                params.put("date_assigned", item.addedAt);
                params.put("date_taken", item.dateTaken);
                params.put("photourl", item.photoUrl);
                params.put("title", item.title);
                params.put("orderno", item.sortIndex);
                params.put("memo", item.hash);
                params.put("favoriteyn", item.extra);
                params.put("timestamp", System.currentTimeMillis());

                db.insert("ta_recover_album_photo", null, params);

                params.clear();

                count++;
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Updates every ta_album_photo row whose pid equals photo.id, so a photo linked into several
     * albums has all its links changed; date_assigned is refreshed on each. Returns the rows
     * changed, or 0 for a null photo, an unset id or a failure.
     */
    public static synchronized int updateAlbumPhoto(Photo photo) {
        int count = 0;
        SQLiteDatabase db = null;

        if ((photo == null) || NullChecks.isNullOrUnsetLong(photo.id)) {
            return count;
        }

        try {
            String where = "pid = ?";
            String[] whereArgs = {"" + photo.id};
            ContentValues params = new ContentValues();
            params.put("date_assigned", System.currentTimeMillis());

            if (!NullChecks.isNullOrUnsetLong(photo.dateTaken)) {
                params.put("date_taken", photo.dateTaken);
            }

            if (!NullChecks.isEmpty(photo.url)) {
                params.put("photourl", photo.url);
            }

            if (!NullChecks.isEmpty(photo.title)) {
                params.put("title", photo.title);
            }

            // hash is only checked for null here, so an empty string overwrites memo with "";
            // updateAlbumPhotoBatch requires a non-empty hash instead and leaves memo alone in
            // that case.
            if (photo.hash != null) {
                params.put("memo", photo.hash);
            }

            if (!NullChecks.isEmpty(photo.extra)) {
                params.put("favoriteyn", photo.extra);
            }

            db = dbHelper.getWritableDatabase();
            count = db.update("ta_album_photo", params, where, whereArgs);

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Applies the same per-photo update as updateAlbumPhoto to a list in one transaction, except
     * that an empty hash is skipped. Returns the number of photos looped over, not the rows
     * changed, and 0 for a null or empty list.
     */
    public static synchronized long updateAlbumPhotoBatch(List<Photo> photos) {
        long count = 0;
        SQLiteDatabase db = null;

        if (photos == null || photos.size() == 0) {
            return count;
        }

        try {
            ContentValues params = new ContentValues();
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            for (Photo photo : photos) {
                String where = "pid = ?";
                String[] whereArgs = {"" + photo.id};
                params.put("date_assigned", System.currentTimeMillis());

                if (!NullChecks.isNullOrUnsetLong(photo.dateTaken)) {
                    params.put("date_taken", photo.dateTaken);
                }

                if (!NullChecks.isEmpty(photo.url)) {
                    params.put("photourl", photo.url);
                }

                if (!NullChecks.isEmpty(photo.title)) {
                    params.put("title", photo.title);
                }

                if (!NullChecks.isEmpty(photo.hash)) {
                    params.put("memo", photo.hash);
                }

                if (!NullChecks.isEmpty(photo.extra)) {
                    params.put("favoriteyn", photo.extra);
                }

                db.update("ta_album_photo", params, where, whereArgs);

                // Clearing is required because each key is written only when its field has a
                // value; without it a title set for one photo would be applied again to the next
                // photo whose title is empty.
                params.clear();

                count++;
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Deletes ta_album_photo rows by each item's row id, not by pid, in one transaction; returns
     * items looped over, 0 for a null or empty list.
     */
    public static synchronized long deleteAlbumPhotos(List<AlbumItem> items) {
        long count = 0;
        SQLiteDatabase db = null;

        if (items == null || items.size() == 0) {
            return count;
        }

        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            count = 0;

            for (AlbumItem item : items) {
                String where = "id = ?";
                String[] whereArgs = {"" + item.id};

                db.delete("ta_album_photo", where, whereArgs);

                count++;
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Same delete by row id against ta_recover_album_photo.
     */
    public static synchronized long deleteRecoverAlbumPhotos(List<AlbumItem> items) {
        long count = 0;
        SQLiteDatabase db = null;

        if ((items == null) || (items.size() == 0)) {
            return count;
        }

        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            count = 0;

            for (AlbumItem item : items) {
                String where = "id = ?";
                String[] whereArgs = {"" + item.id};

                db.delete("ta_recover_album_photo", where, whereArgs);

                count++;
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Removes recovery link rows whose timestamp is at or before the cutoff from
     * DateUtils.getThirtyDaysAgoMillis; with cutoff T a row stamped T is removed and one stamped
     * T+1 is kept. Returns the rows actually deleted.
     */
    public static synchronized long purgeRecoverAlbumPhotos() {
        long count = 0;
        SQLiteDatabase db = null;

        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            String where = "timestamp <= ?";
            String[] whereArgs = {Long.toString(DateUtils.getThirtyDaysAgoMillis())};

            count = db.delete("ta_recover_album_photo", where, whereArgs);

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Two modes chosen by albumId: a null or empty albumId removes each photo's links from every
     * album except aid '1', while a given albumId removes only that album's link. Both run in one
     * transaction and return the number of photos looped over.
     */
    public static synchronized long removeMsPhotosFromAlbum(String albumId, List<Photo> photos) {
        long count = 0;
        SQLiteDatabase db = null;

        if ((photos == null) || (photos.size() == 0)) {
            return count;
        }

        try {
            if (NullChecks.isEmpty(albumId)) {
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();

                for (Photo photo : photos) {
                    // The '1' is written into the SQL itself, so rows whose aid is '1' survive
                    // this branch for every photo.
                    String where = "pid = ? AND aid != '1'";
                    String[] whereArgs = {"" + photo.id};

                    db.delete("ta_album_photo", where, whereArgs);

                    count++;
                }

                db.setTransactionSuccessful();
                db.endTransaction();

            } else {
                db = dbHelper.getWritableDatabase();
                db.beginTransaction();

                for (Photo photo : photos) {
                    String where = "aid = ? AND pid = ?";
                    String[] whereArgs = {albumId, "" + photo.id};

                    db.delete("ta_album_photo", where, whereArgs);

                    count++;
                }

                db.setTransactionSuccessful();
                db.endTransaction();
            }

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Removes every link for each photo across all albums, including aid '1' and '2', in one
     * transaction; returns photos looped over.
     */
    public static synchronized long deleteAlbumPhotosByPid(List<Photo> photos) {
        long count = 0;
        SQLiteDatabase db = null;

        if (photos == null || photos.size() == 0) {
            return count;
        }

        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            count = 0;

            for (Photo photo : photos) {
                String where = "pid = ?";
                String[] whereArgs = {"" + photo.id};

                db.delete("ta_album_photo", where, whereArgs);

                count++;
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Deletes all link rows of one album in a single statement and returns the rows actually
     * deleted; a null or empty aid deletes nothing and returns 0.
     */
    public static synchronized long deleteAlbumPhotosByAid(String aid) {
        long count = 0;
        SQLiteDatabase db = null;

        if (NullChecks.isEmpty(aid)) {
            return count;
        }

        try {
            String where = "aid = ?";
            String[] whereArgs = {"" + aid};
            db = dbHelper.getWritableDatabase();
            count = db.delete("ta_album_photo", where, whereArgs);

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Same single-statement delete against ta_recover_album_photo.
     */
    public static synchronized long deleteRecoverAlbumPhotosByAid(String aid) {
        long count = 0;
        SQLiteDatabase db = null;

        if (NullChecks.isEmpty(aid)) {
            return count;
        }

        try {
            String where = "aid = ?";
            String[] whereArgs = {"" + aid};
            db = dbHelper.getWritableDatabase();
            count = db.delete("ta_recover_album_photo", where, whereArgs);

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Returns every link row whose aid is neither '1' nor '2', newest row id first.
     */
    public static synchronized List<AlbumItem> getAllAlbumPhotos() {
        String where = "aid !='1' AND aid !='2'";
        String[] whereArgs = null;

        return queryList("ta_album_photo",
                         albumPhotoColumns,
                         where,
                         whereArgs,
                         "id DESC",
                         null,
                         new AlbumPhotoDetailRowMapper());
    }

    /**
     * Lists an album's links in the order named by sortOrder; a null or empty id or sortOrder
     * gives an empty list. Codes map to ORDER BY clauses: tad id DESC, taa id ASC, tcd date_taken
     * DESC, tca date_taken ASC, fnd title descending, fna title ascending, and any other code
     * falls back to id DESC. getSortedAlbumPhotos and findSortedAlbumPhoto repeat this mapping, so
     * all three must change together.
     */
    public static synchronized List<AlbumItem> getAlbumPhotos(String id, String sortOrder) {
        List<AlbumItem> items = null;

        if (NullChecks.isEmpty(id) || NullChecks.isEmpty(sortOrder)) {
            items = new ArrayList<>();

        } else {
            String where = "aid = ?";
            String[] whereArgs = buildArgs(id);
            String orderBy = "id DESC";

            if ("tad".equals(sortOrder)) {
                orderBy = "id DESC";

            } else if ("taa".equals(sortOrder)) {
                orderBy = "id ASC";

            } else if ("tcd".equals(sortOrder)) {
                orderBy = "date_taken DESC";

            } else if ("tca".equals(sortOrder)) {
                orderBy = "date_taken ASC";

            } else if ("fnd".equals(sortOrder)) {
                // LOCALIZED is the collation Android registers for locale-aware text ordering, so
                // titles sort by the device locale rather than by byte value.
                orderBy = "title COLLATE LOCALIZED DESC";

            } else if ("fna".equals(sortOrder)) {
                orderBy = "title COLLATE LOCALIZED ASC";
            }

            items = queryList("ta_album_photo",
                              albumPhotoColumns,
                              where,
                              whereArgs,
                              orderBy,
                              null,
                              new AlbumPhotoDetailRowMapper());
        }

        return items;
    }

    /**
     * Recovery links whose aid is neither '1' nor '2', newest row id first; same filter as
     * getAllAlbumPhotos.
     */
    public static synchronized List<AlbumItem> getRecoverAlbumPhotos() {
        String where = "aid !='1' AND aid !='2'";
        String[] whereArgs = null;

        return queryList("ta_recover_album_photo",
                         albumPhotoColumns,
                         where,
                         whereArgs,
                         "id DESC",
                         null,
                         new AlbumPhotoDetailRowMapper());
    }

    /**
     * Recovery links for one album, newest row id first; a null or empty id gives an empty list
     * without querying.
     */
    public static synchronized List<AlbumItem> getRecoverAlbumPhotosByAid(String id) {
        List<AlbumItem> items = null;

        if (NullChecks.isEmpty(id)) {
            items = new ArrayList<>();

        } else {
            String where = "aid = ?";
            String[] whereArgs = buildArgs(id);

            items = queryList("ta_recover_album_photo",
                              albumPhotoColumns,
                              where,
                              whereArgs,
                              "id DESC",
                              null,
                              new AlbumPhotoDetailRowMapper());
        }

        return items;
    }

    /**
     * Counts links with aid other than '1' and '2', the same filter getAllAlbumPhotos lists, so
     * both agree when the table does not change between calls.
     */
    public static synchronized int countAlbumPhotos() {
        String query = "SELECT COUNT(id) FROM ta_album_photo WHERE aid !='1' AND aid !='2'";
        String[] args = null;
        return rawQueryCount(query, args);
    }

    /**
     * With an aid, counts that album's links; with a null or empty aid it counts the whole table,
     * including aid '1' and '2', unlike countAlbumPhotos.
     */
    public static synchronized int countAlbumPhotosByAid(String aid) {
        int count = 0;

        if (NullChecks.isEmpty(aid)) {
            String query = "SELECT COUNT(id) FROM ta_album_photo";
            String[] args = null;

            count = rawQueryCount(query, args);

        } else {
            String query = "SELECT COUNT(id) FROM ta_album_photo WHERE aid = ?";
            String[] args = buildArgs(aid);

            count = rawQueryCount(query, args);
        }

        return count;
    }

    /**
     * Inserts each photo into ta_ms_photo inside one transaction and writes the new row id back
     * into photo.id, so the caller's objects carry database ids afterwards. Returns the number of
     * photos looped over.
     */
    public static synchronized long insertMsPhotos(List<Photo> photoList) {
        long count = 0;
        SQLiteDatabase db = null;

        try {
            ContentValues params = new ContentValues();
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            count = 0;

            for (Photo photo : photoList) {
                params.put("msid", photo.thumbPath);
                params.put("lpid", photo.cacheKey);
                params.put("title", photo.title);
                params.put("display_name", photo.displayName);
                params.put("mime_type", photo.mimeType);
                params.put("latitude", photo.latitude);
                params.put("longitude", photo.longitude);
                params.put("url", photo.url);
                params.put("orientation", photo.orientation);
                params.put("description", photo.description);
                params.put("date_taken", photo.dateTaken);
                params.put("date_added", photo.addedAt);
                params.put("date_modified", photo.modifiedAt);
                // position and duration carry the registered and assigned times, with -1 meaning
                // use now: position -1 stores the current time, while position 1690000000000 is
                // stored as given.
                params.put("date_registered", (photo.position == -1) ? System.currentTimeMillis() : photo.position);
                params.put("date_assigned", (photo.duration == -1) ? System.currentTimeMillis() : photo.duration);
                params.put("width", photo.width);
                params.put("height", photo.height);
                params.put("size", photo.size);
                params.put("status", photo.source);
                params.put("type", photo.type);
                params.put("shape", photo.thumbType);
                params.put("favoriteyn", photo.extra);
                params.put("findmemoriesyn", photo.uploadTag);
                params.put("memo", photo.hash);
                params.put("bucket_id", photo.cloudId);
                params.put("bucket_display_name", photo.syncTag);
                params.put("mini_thumb_magic", photo.localPath);

                long id = db.insert("ta_ms_photo", null, params);

                // A rejected insert returns -1, so photo.id keeps whatever value it had, yet the
                // photo is still counted.
                if (id > 0) {
                    photo.id = id;
                }

                params.clear();

                count++;
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Copies photos into ta_recover_ms_photo with their id and their position and duration values
     * written as given, without the -1 substitution insertMsPhotos makes, and stamps timestamp
     * with now for purgeRecoverMsPhotos. Returns photos looped over.
     */
    public static synchronized long insertRecoverMsPhotos(List<Photo> photoList) {
        long count = 0;
        SQLiteDatabase db = null;

        try {
            ContentValues params = new ContentValues();
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            count = 0;

            for (Photo photo : photoList) {
                params.put("id", photo.id);

                params.put("msid", photo.thumbPath);
                params.put("lpid", photo.cacheKey);
                params.put("title", photo.title);
                params.put("display_name", photo.displayName);
                params.put("mime_type", photo.mimeType);
                params.put("latitude", photo.latitude);
                params.put("longitude", photo.longitude);
                params.put("url", photo.url);
                params.put("orientation", photo.orientation);
                params.put("description", photo.description);
                params.put("date_taken", photo.dateTaken);
                params.put("date_added", photo.addedAt);
                params.put("date_modified", photo.modifiedAt);
                params.put("date_registered", photo.position);
                params.put("date_assigned", photo.duration);
                params.put("width", photo.width);
                params.put("height", photo.height);
                params.put("size", photo.size);
                params.put("status", photo.source);
                params.put("type", photo.type);
                params.put("shape", photo.thumbType);
                params.put("favoriteyn", photo.extra);
                params.put("findmemoriesyn", photo.uploadTag);
                params.put("memo", photo.hash);
                params.put("bucket_id", photo.cloudId);
                params.put("bucket_display_name", photo.syncTag);
                params.put("mini_thumb_magic", photo.localPath);

                params.put("timestamp", System.currentTimeMillis());

                db.insert("ta_recover_ms_photo", null, params);

                params.clear();

                count++;
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Partial update of the ta_ms_photo row with this id; each column is written only when its
     * field is non-empty or set. Only an id of exactly -1 is refused here, unlike the NullChecks
     * test the other update methods use. Returns the rows changed.
     */
    public static synchronized int updateMsPhoto(Photo photo) {
        int count = 0;
        SQLiteDatabase db = null;

        if ((photo == null) || photo.id == -1L) {
            return count;
        }

        try {
            String where = "id = ?";
            String[] whereArgs = {"" + photo.id};
            ContentValues params = new ContentValues();
            // Now is only the default for date_registered: when position is set, the later put on
            // the same key replaces it, so position 1690000000000 is what gets stored.
            params.put("date_registered", System.currentTimeMillis());

            if(!NullChecks.isEmpty(photo.thumbPath)) {
                params.put("msid", photo.thumbPath);
            }

            if(!NullChecks.isEmpty(photo.cacheKey)) {
                params.put("lpid", photo.cacheKey);
            }

            if(!NullChecks.isEmpty(photo.title)) {
                params.put("title", photo.title);
            }

            if(!NullChecks.isEmpty(photo.displayName)) {
                params.put("display_name", photo.displayName);
            }

            if(!NullChecks.isEmpty(photo.mimeType)) {
                params.put("mime_type", photo.mimeType);
            }

            if(!NullChecks.isNullOrUnsetDouble(photo.latitude)) {
                params.put("latitude", photo.latitude);
            }

            if(!NullChecks.isNullOrUnsetDouble(photo.longitude)) {
                params.put("longitude", photo.longitude);
            }

            if(!NullChecks.isEmpty(photo.url)) {
                params.put("url", photo.url);
            }

            if(!NullChecks.isNullOrUnsetInt(photo.orientation)) {
                params.put("orientation", photo.orientation);
            }

            if(!NullChecks.isEmpty(photo.description)) {
                params.put("description", photo.description);
            }

            if(!NullChecks.isNullOrUnsetLong(photo.dateTaken)) {
                params.put("date_taken", photo.dateTaken);
            }

            if(!NullChecks.isNullOrUnsetLong(photo.addedAt)) {
                params.put("date_added", photo.addedAt);
            }

            if(!NullChecks.isNullOrUnsetLong(photo.modifiedAt)) {
                params.put("date_modified", photo.modifiedAt);
            }

            if(!NullChecks.isNullOrUnsetLong(photo.position)) {
                params.put("date_registered", photo.position);
            }

            if(!NullChecks.isNullOrUnsetLong(photo.duration)) {
                params.put("date_assigned", photo.duration);
            }

            if(!NullChecks.isNullOrUnsetInt(photo.width)) {
                params.put("width", photo.width);
            }

            if(!NullChecks.isNullOrUnsetInt(photo.height)) {
                params.put("height", photo.height);
            }

            if(!NullChecks.isNullOrUnsetInt(photo.size)) {
                params.put("size", photo.size);
            }

            if(!NullChecks.isEmpty(photo.source)) {
                params.put("status", photo.source);
            }

            if(!NullChecks.isEmpty(photo.thumbType)) {
                params.put("shape", photo.thumbType);
            }

            if(!NullChecks.isEmpty(photo.extra)) {
                params.put("favoriteyn", photo.extra);
            }

            if (!NullChecks.isEmpty(photo.uploadTag)) {
                params.put("findmemoriesyn", photo.uploadTag);
            }

            // hash is only null-checked, so an empty string overwrites memo with "", while
            // updateMsPhotos skips an empty hash.
            if(photo.hash != null) {
                params.put("memo", photo.hash);
            }

            if(!NullChecks.isEmpty(photo.cloudId)) {
                params.put("bucket_id", photo.cloudId);
            }

            if(!NullChecks.isEmpty(photo.syncTag)) {
                params.put("bucket_display_name", photo.syncTag);
            }

            if(!NullChecks.isEmpty(photo.localPath)) {
                params.put("mini_thumb_magic", photo.localPath);
            }

            db = dbHelper.getWritableDatabase();
            count = db.update("ta_ms_photo", params, where, whereArgs);

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
            // This runs in the finally block, so onPhotoRemoved fires whether or not the update
            // changed a row or threw; it fires for any non-empty source other than "rl", for
            // example "ar", and not for "rl" or an empty source.
            if (!NullChecks.isEmpty(photo.source) && StringUtils.isNotEqual(photo.source, "rl")) {
                TidyAlbumApplication.getAlbumManager().onPhotoRemoved(photo.id);
            }

        }

        return count;
    }

    /**
     * Applies the updateMsPhoto column rules to a list in one transaction, with an empty hash
     * skipped, and returns the number of photos looped over; 0 for a null or empty list.
     */
    public static synchronized long updateMsPhotos(List<Photo> photos) {
        long count = 0;
        SQLiteDatabase db = null;

        if (photos == null) {
            return count;
        }

        if (photos.size() == 0) {
            return count;
        }

        try {
            ContentValues params = new ContentValues();
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            count = 0;

            for (Photo photo : photos) {
                String where = "id = ?";
                String[] whereArgs = {"" + photo.id};
                params.put("date_registered", System.currentTimeMillis());

                if(!NullChecks.isEmpty(photo.thumbPath)) {
                    params.put("msid", photo.thumbPath);
                }

                if(!NullChecks.isEmpty(photo.cacheKey)) {
                    params.put("lpid", photo.cacheKey);
                }

                if(!NullChecks.isEmpty(photo.title)) {
                    params.put("title", photo.title);
                }

                if(!NullChecks.isEmpty(photo.displayName)) {
                    params.put("display_name", photo.displayName);
                }

                if(!NullChecks.isEmpty(photo.mimeType)) {
                    params.put("mime_type", photo.mimeType);
                }

                if(!NullChecks.isNullOrUnsetDouble(photo.latitude)) {
                    params.put("latitude", photo.latitude);
                }

                if(!NullChecks.isNullOrUnsetDouble(photo.longitude)) {
                    params.put("longitude", photo.longitude);
                }

                if(!NullChecks.isEmpty(photo.url)) {
                    params.put("url", photo.url);
                }

                if(!NullChecks.isNullOrUnsetInt(photo.orientation)) {
                    params.put("orientation", photo.orientation);
                }

                if(!NullChecks.isEmpty(photo.description)) {
                    params.put("description", photo.description);
                }

                if(!NullChecks.isNullOrUnsetLong(photo.dateTaken)) {
                    params.put("date_taken", photo.dateTaken);
                }

                if(!NullChecks.isNullOrUnsetLong(photo.addedAt)) {
                    params.put("date_added", photo.addedAt);
                }

                if(!NullChecks.isNullOrUnsetLong(photo.modifiedAt)) {
                    params.put("date_modified", photo.modifiedAt);
                }

                if(!NullChecks.isNullOrUnsetLong(photo.position)) {
                    params.put("date_registered", photo.position);
                }

                if(!NullChecks.isNullOrUnsetLong(photo.duration)) {
                    params.put("date_assigned", photo.duration);
                }

                if(!NullChecks.isNullOrUnsetInt(photo.width)) {
                    params.put("width", photo.width);
                }

                if(!NullChecks.isNullOrUnsetInt(photo.height)) {
                    params.put("height", photo.height);
                }

                if(!NullChecks.isNullOrUnsetInt(photo.size)) {
                    params.put("size", photo.size);
                }

                if(!NullChecks.isEmpty(photo.source)) {
                    params.put("status", photo.source);
                }

                if(!NullChecks.isEmpty(photo.thumbType)) {
                    params.put("shape", photo.thumbType);
                }

                if(!NullChecks.isEmpty(photo.extra)) {
                    params.put("favoriteyn", photo.extra);
                }

                if (!NullChecks.isEmpty(photo.uploadTag)) {
                    params.put("findmemoriesyn", photo.uploadTag);
                }

                if(!NullChecks.isEmpty(photo.hash)) {
                    params.put("memo", photo.hash);
                }

                if(!NullChecks.isEmpty(photo.cloudId)) {
                    params.put("bucket_id", photo.cloudId);
                }

                if(!NullChecks.isEmpty(photo.syncTag)) {
                    params.put("bucket_display_name", photo.syncTag);
                }

                if(!NullChecks.isEmpty(photo.localPath)) {
                    params.put("mini_thumb_magic", photo.localPath);
                }

                db.update("ta_ms_photo", params, where, whereArgs);

                // Clearing keeps a conditional value from one photo, such as a title, from being
                // written onto the next photo whose field is empty.
                params.clear();

                count++;
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
            // Notifications are sent after the database is closed, once per photo with a non-empty
            // source other than "rl", including photos whose update was never reached because an
            // earlier one threw.
            for(Photo photo : photos) {
                if (!NullChecks.isEmpty(photo.source) && StringUtils.isNotEqual(photo.source, "rl")) {
                    TidyAlbumApplication.getAlbumManager().onPhotoRemoved(photo.id);
                }
            }
        }

        return count;
    }

    /**
     * Sets recommend to 0 for each photo id in one transaction and returns photos looped over.
     * Because 0 is not NULL, these photos no longer match getUnrecommendedMsPhotos, which selects
     * recommend is null.
     */
    public static synchronized long clearRecommend(List<Photo> photos) {
        long count = 0;
        SQLiteDatabase db = null;

        if (photos == null) {
            return count;
        }

        if (photos.size() == 0) {
            return count;
        }

        try {
            ContentValues params = new ContentValues();
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            for (Photo photo : photos) {
                String where = "id = ?";
                String[] whereArgs = {"" + photo.id};
                params.put("recommend", 0);

                db.update("ta_ms_photo", params, where, whereArgs);

                params.clear();

                count++;
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Deletes ta_ms_photo rows by id in one transaction and returns photos looped over; link rows
     * in ta_album_photo that point at these ids through pid are removed by deleteAlbumPhotosByPid.
     */
    public static synchronized long deleteMsPhotos(List<Photo> photoList) {
        long count = 0;
        SQLiteDatabase db = null;

        if (photoList == null || photoList.size() == 0) {
            return count;
        }

        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            count = 0;

            for (Photo photo : photoList) {
                String where = "id = ?";
                String[] whereArgs = {"" + photo.id};

                db.delete("ta_ms_photo", where, whereArgs);

                count++;

                // onPhotoRemoved is called inside the loop, so observers hear about each photo
                // before setTransactionSuccessful is reached.
                TidyAlbumApplication.getAlbumManager().onPhotoRemoved(photo.id);
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Same delete by id against ta_recover_ms_photo, with no notification.
     */
    public static synchronized long deleteRecoverMsPhotos(List<Photo> photoList) {
        long count = 0;
        SQLiteDatabase db = null;

        if (photoList == null || photoList.size() == 0) {
            return count;
        }

        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            count = 0;

            for (Photo photo : photoList) {
                String where = "id = ?";
                String[] whereArgs = {"" + photo.id};

                db.delete("ta_recover_ms_photo", where, whereArgs);

                count++;
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Removes recovery photo rows whose timestamp is at or before the thirty-day cutoff from
     * DateUtils, as purgeRecoverAlbumPhotos does for links, and returns rows deleted.
     */
    public static synchronized long purgeRecoverMsPhotos() {
        long count = 0;
        SQLiteDatabase db = null;

        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            String where = "timestamp <= ?";
            String[] whereArgs = {Long.toString(DateUtils.getThirtyDaysAgoMillis())};

            count = db.delete("ta_recover_ms_photo", where, whereArgs);

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Looks up one ta_ms_photo row by its id given as a string; a null or empty id returns null
     * without querying, and a missing row also gives null.
     */
    public static synchronized Photo findMsPhotoById(String id) {
        Photo photo = null;

        if (NullChecks.isEmpty(id)) {
            return photo;
        }

        String where = "id = ?";
        String[] whereArgs = buildArgs(id);

        photo = queryOne("ta_ms_photo",
                         msPhotoColumns,
                         where,
                         whereArgs,
                         "id DESC",
                         "1",
                         new PhotoRowMapper());
        return photo;
    }

    /**
     * Returns every recovery photo row; no ORDER BY is given, so the row order is whatever SQLite
     * produces.
     */
    public static synchronized List<Photo> getRecoverMsPhotos() {
        String where = null;
        String[] whereArgs = null;

        return queryList("ta_recover_ms_photo",
                         msPhotoColumns,
                         where,
                         whereArgs,
                         null,
                         null,
                         new PhotoRowMapper());
    }

    /**
     * Counts photos with this status, or the whole table when status is null or empty.
     */
    public static synchronized int countMsPhotosByStatus(String status) {
        int count = 0;

        if (StringUtils.isEmpty(status)) {
            final String query = "SELECT COUNT(id) FROM ta_ms_photo";
            final String[] args = null;
            count = rawQueryCount(query, args);

        } else {
            final String query = "SELECT COUNT(id) FROM ta_ms_photo WHERE status = ?";
            final String[] args = buildArgs(status);
            count = rawQueryCount(query, args);
        }

        return count;
    }

    /**
     * Rows whose status is "ar", most recently assigned first, with no limit.
     */
    public static synchronized List<Photo> getArchivedMsPhotos() {
        String where = "status = ?";
        String[] whereArgs = buildArgs("ar");

        return queryList("ta_ms_photo",
                         msPhotoColumns,
                         where,
                         whereArgs,
                         "date_assigned DESC",
                         null,
                         new PhotoRowMapper());
    }

    /**
     * Reads the single MAX(orderno) value through the count helper, so the result is taken with
     * getInt from the first column of the one returned row, and 0 if the query fails.
     */
    public static synchronized int getMaxAlbumOrder() {
        int maxKey = 0;

        String query = "SELECT MAX(orderno) FROM ta_album";
        String[] args = null;
        maxKey = rawQueryCount(query, args);

        return maxKey;
    }

    /**
     * Writes each album's sortIndex into orderno, matched by id, in one transaction; returns
     * albums looped over, 0 for a null or empty list.
     */
    public static synchronized long updateAlbumOrder(List<Album> albums) {
        long count = 0;
        SQLiteDatabase db = null;

        if (albums == null) {
            return count;
        }

        if (albums.size() == 0) {
            return count;
        }

        try {
            ContentValues params = new ContentValues();
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            count = 0;

            for (Album album : albums) {
                String where = "id = ?";
                String[] whereArgs = {"" + album.id};
                params.put("orderno", album.sortIndex);

                db.update("ta_album", params, where, whereArgs);

                params.clear();

                count++;
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }


    /**
     * Same sort mapping as getAlbumPhotos, but only id is required: a null sortOrder falls back to
     * id DESC instead of giving an empty list. limitCount is null, so limit stays null and every
     * matching row is returned.
     */
    public static synchronized List<AlbumItem> getSortedAlbumPhotos(String id, String sortOrder) {
        List<AlbumItem> items = null;

        if (NullChecks.isEmpty(id)) {
            items = new ArrayList<>();

        } else {
            String where = "aid = ?";
            String[] whereArgs = buildArgs(id);
            String orderBy = "id DESC";

            if ("tad".equals(sortOrder)) {
                orderBy = "id DESC";

            } else if ("taa".equals(sortOrder)) {
                orderBy = "id ASC";

            } else if ("tcd".equals(sortOrder)) {
                orderBy = "date_taken DESC";

            } else if ("tca".equals(sortOrder)) {
                orderBy = "date_taken ASC";

            } else if ("fnd".equals(sortOrder)) {
                orderBy = "title COLLATE LOCALIZED DESC";

            } else if ("fna".equals(sortOrder)) {
                orderBy = "title COLLATE LOCALIZED ASC";
            }

            Integer limitCount = null;
            String limit = null;

            if (!NullChecks.isNullOrUnsetInt(limitCount)) {
                limit = String.valueOf(limitCount);
            }

            items = queryList("ta_album_photo",
                              albumPhotoColumns,
                              where,
                              whereArgs,
                              orderBy,
                              limit,
                              new AlbumPhotoDetailRowMapper());
        }

        return items;
    }

    /**
     * Returns the first link of the album under the chosen order, for example the link with the
     * latest date_taken for "tcd", or null for an empty id or an album without links.
     */
    public static synchronized AlbumItem findSortedAlbumPhoto(String id, String sortOrder) {
        if (NullChecks.isEmpty(id)) {
            return null;
        }

        String where = "aid = ?";
        String[] whereArgs = buildArgs(id);
        String orderBy = "id DESC";

        if ("tad".equals(sortOrder)) {
            orderBy = "id DESC";

        } else if ("taa".equals(sortOrder)) {
            orderBy = "id ASC";

        } else if ("tcd".equals(sortOrder)) {
            orderBy = "date_taken DESC";

        } else if ("tca".equals(sortOrder)) {
            orderBy = "date_taken ASC";

        } else if ("fnd".equals(sortOrder)) {
            orderBy = "title COLLATE LOCALIZED DESC";

        } else if ("fna".equals(sortOrder)) {
            orderBy = "title COLLATE LOCALIZED ASC";
        }

        return queryOne("ta_album_photo",
                        albumPhotoColumns,
                        where,
                        whereArgs,
                        orderBy,
                        "1",
                        new AlbumPhotoDetailRowMapper());
    }

    /**
     * Returns the album's link with the earliest date_taken, or null.
     */
    public static synchronized AlbumItem findFirstAlbumPhoto(String id) {
        if (NullChecks.isEmpty(id)) {
            return null;
        }

        String where = "aid = ?";
        String[] whereArgs = buildArgs(id);

        return queryOne("ta_album_photo",
                        albumPhotoColumns,
                        where,
                        whereArgs,
                        "date_taken ASC",
                        "1",
                        new AlbumPhotoDetailRowMapper());
    }

    /**
     * Finds the newest link row pairing this album with this photo; both values are matched as
     * strings and either being empty returns null.
     */
    public static synchronized AlbumItem findAlbumPhotoByPid(String aid, String pid) {
        if (NullChecks.isEmpty(aid) || NullChecks.isEmpty(pid)) {
            return null;
        }

        String where = "aid = ? AND pid = ?";
        String[] whereArgs = buildArgs(aid, pid);

        return queryOne("ta_album_photo",
                        albumPhotoColumns,
                        where,
                        whereArgs,
                        "id DESC",
                        "1",
                        new AlbumPhotoDetailRowMapper());
    }

    /**
     * Same lookup with photourl instead of pid.
     */
    public static synchronized AlbumItem findAlbumPhotoByUrl(String aid, String url) {
        if (NullChecks.isEmpty(aid) || NullChecks.isEmpty(url)) {
            return null;
        }

        String where = "aid = ? AND photourl = ?";
        String[] whereArgs = buildArgs(aid, url);

        return queryOne("ta_album_photo",
                        albumPhotoColumns,
                        where,
                        whereArgs,
                        "id DESC",
                        "1",
                        new AlbumPhotoDetailRowMapper());
    }

    /**
     * Substring search on album titles, excluding aid '1' and '2'. The keyword goes into the LIKE
     * pattern after quote doubling, so "it's" becomes title like '%it''s%'; % and _ in the keyword
     * still act as wildcards, SQLite LIKE ignores ASCII case, and a null keyword becomes the text
     * null in the pattern.
     */
    public static synchronized List<CacheEntry> searchAlbums(String keyword) {
        List<CacheEntry> results = null;
        String query = "SELECT id,aid,photo_cnt,title,coverphoto_id, coverphoto_url FROM ta_album WHERE aid NOT IN('1','2') AND title like '%" + escapeQuotes(keyword) + "%'";
        results = rawQueryList(query, new AlbumRowMapper());
        return results;
    }

    /**
     * Same title substring search over link rows, excluding aid '1' and '2'.
     */
    public static synchronized List<CacheEntry> searchAlbumPhotos(String keyword) {
        List<CacheEntry> results = null;
        String query = "SELECT id,aid,title,pid,photourl  FROM ta_album_photo WHERE aid NOT IN('1','2') AND title like '%" + escapeQuotes(keyword) + "%'";
        results = rawQueryList(query, new LocalMediaRowMapper());
        return results;
    }

    /**
     * Joins each link to its photo on a.pid = b.id and matches the photo's memo, so a photo linked
     * into two albums appears twice, once per link.
     */
    public static synchronized List<CacheEntry> searchMsPhotosByMemo(String keyword) {
        List<CacheEntry> results = null;
        String query = " SELECT a.aid,a.id,a.pid,b.title,b.memo,b.url "
                + " FROM ta_album_photo a,ta_ms_photo b "
                + " WHERE a.aid NOT IN('1','2') AND a.pid = b.id AND b.memo like '%"
                + escapeQuotes(keyword) + "%'";
        results = rawQueryList(query, new AlbumPhotoRowMapper());
        return results;
    }

    /**
     * Up to five photos with status 'al' whose findmemoriesyn is not 'n', oldest taken first. A
     * NULL findmemoriesyn does not pass != 'n' in SQL, so photos inserted with a null uploadTag
     * are left out as well.
     */
    public static synchronized List<Photo> getFindMemoriesPhotos() {
        String where = ("status = 'al'" + " AND " + "findmemoriesyn != 'n' ");
        String[] whereArgs = null;

        String limit = null;

        if (!NullChecks.isNullOrUnsetInt(Integer.valueOf(5))) {
            limit = String.valueOf(5);
        }

        return queryList("ta_ms_photo",
                         msPhotoColumns,
                         where,
                         whereArgs,
                         "date_taken ASC",
                         limit,
                         new PhotoRowMapper());
    }

    /**
     * Up to five random qualifying photos taken between startTime and endTime; BETWEEN includes
     * both ends, and startTime must not exceed endTime or nothing matches.
     */
    public static synchronized List<Photo> getPhotosInDateRange(long startTime, long endTime) {
        String where = ("status = 'al'" + " AND " + "findmemoriesyn != 'n'"
                + " AND " + "date_taken BETWEEN ? AND ?");

        String[] whereArgs = buildArgs(Long.valueOf(startTime), Long.valueOf(endTime));

        String limit = null;

        if (!NullChecks.isNullOrUnsetInt(Integer.valueOf(5))) {
            limit = String.valueOf(5);
        }

        return queryList("ta_ms_photo",
                         msPhotoColumns,
                         where,
                         whereArgs,
                         "RANDOM()",
                         limit,
                         new PhotoRowMapper());
    }

    /**
     * Up to five random qualifying photos inside a latitude and longitude box, bounds included.
     * Each min must not exceed its max, so a box across the 180th meridian, such as minLongitude
     * 170 and maxLongitude -170, matches nothing.
     */
    public static synchronized List<Photo> getPhotosInBounds(double minLatitude,
                                                             double maxLatitude,
                                                             double minLongitude,
                                                             double maxLongitude) {

        String where = ("status = 'al'" + " AND " + "findmemoriesyn != 'n'" + " AND "
                + "(latitude BETWEEN ? AND ?) AND (longitude BETWEEN ? AND ?)");

        String[] whereArgs = buildArgs(Double.valueOf(minLatitude),
                                       Double.valueOf(maxLatitude),
                                       Double.valueOf(minLongitude),
                                       Double.valueOf(maxLongitude));

        String limit = null;

        if (!NullChecks.isNullOrUnsetInt(Integer.valueOf(5))) {
            limit = String.valueOf(5);
        }

        return queryList("ta_ms_photo",
                         msPhotoColumns,
                         where,
                         whereArgs,
                         "RANDOM()",
                         limit,
                         new PhotoRowMapper());
    }

    /**
     * Up to five random qualifying photos with both coordinates non-zero; a photo lying exactly on
     * the equator or the prime meridian is left out along with photos that have no location.
     */
    public static synchronized List<Photo> getGeoPhotos() {
        String where = ("status = 'al'" + " AND " + "findmemoriesyn != 'n'" + " AND "
                + "latitude != 0 AND longitude != 0");

        String[] whereArgs = null;

        String limit = null;

        if (!NullChecks.isNullOrUnsetInt(Integer.valueOf(5))) {
            limit = String.valueOf(5);
        }

        return queryList("ta_ms_photo",
                         msPhotoColumns,
                         where,
                         whereArgs,
                         "RANDOM()",
                         limit,
                         new PhotoRowMapper());
    }

    /**
     * Same filter as getGeoPhotos with up to 5000 random rows, mapped by GeoRowMapper instead of
     * PhotoRowMapper.
     */
    public static synchronized List<Photo> getGeoPhotosLarge() {
        String where = ("status = 'al'" +
                " AND " + "findmemoriesyn != 'n'" +
                " AND " + "latitude != 0 AND longitude != 0");

        String[] whereArgs = null;

        String limit = null;

        if (!NullChecks.isNullOrUnsetInt(Integer.valueOf(5000))) {
            limit = String.valueOf(5000);
        }

        return queryList("ta_ms_photo",
                         msPhotoColumns,
                         where,
                         whereArgs,
                         "RANDOM()",
                         limit,
                         new GeoRowMapper());
    }

    /**
     * Photos with this status, newest taken first; a null or empty status returns every photo.
     * limitCount is null, so no limit is applied.
     */
    public static synchronized List<Photo> getMsPhotosByStatus(String status) {
        String where = null;
        String[] whereArgs = null;

        if(!NullChecks.isEmpty(status)) {
            where = "status = ?";
            whereArgs = buildArgs(status);
        }

        Integer limitCount = null;
        String limit = null;

        if (!NullChecks.isNullOrUnsetInt(limitCount)) {
            limit = String.valueOf(limitCount);
        }

        return queryList("ta_ms_photo",
                msPhotoColumns,
                where,
                whereArgs,
                "date_taken DESC",
                limit,
                new PhotoRowMapper());
    }

    /**
     * With a status, returns photos of that status whose recommend is NULL; with a null or empty
     * status there is no filter at all, so recommend is not checked either.
     */
    public static synchronized List<Photo> getUnrecommendedMsPhotos(String status) {
        String where = null;
        String[] whereArgs = null;

        if(!NullChecks.isEmpty(status)) {
            where = "status = ? and recommend is null";
            whereArgs = buildArgs(status);
        }

        Integer limitCount = null;
        String limit = null;

        if (!NullChecks.isNullOrUnsetInt(limitCount)) {
            limit = String.valueOf(limitCount);
        }

        return queryList("ta_ms_photo",
                         msPhotoColumns,
                         where,
                         whereArgs,
                         "date_taken DESC",
                         limit,
                         new PhotoRowMapper());
    }

    /**
     * Writes each item's thumbType into the shape column of the ta_ms_photo row whose id equals
     * photoId, in one transaction. Items with an empty thumbType are skipped but still counted:
     * three items with one empty give two updates and a return of 3.
     */
    public static synchronized long updatePhotoShapes(List<PhotoInfo> items) {
        long count = 0;
        SQLiteDatabase db = null;

        if (items == null || items.size() == 0) {
            return count;
        }

        try {
            ContentValues params = new ContentValues();
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            count = 0;

            for (PhotoInfo item : items) {
                String where = "id = ?";
                String[] whereArgs = {item.photoId};

                if (!NullChecks.isEmpty(item.thumbType)) {
                    params.put("shape", item.thumbType);
                    db.update("ta_ms_photo", params, where, whereArgs);
                }

                params.clear();
                count++;
            }

            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Counts photos with shape 'bs', the same filter getSquarePhotos uses, though that method
     * returns at most 100 of them.
     */
    public static synchronized int countSquarePhotos() {
        String query = "SELECT COUNT(id) FROM ta_ms_photo WHERE shape = 'bs'";
        String[] args = null;
        return rawQueryCount(query, args);
    }

    /**
     * The first 100 photos with shape 'bs' in ascending id order, read with the narrow shape
     * projection.
     */
    public static synchronized List<PhotoInfo> getSquarePhotos() {
        String where = "shape = ?";
        String[] whereArgs = buildArgs("bs");
        String orderBy = "id ASC";
        String limit = String.valueOf(100);

        return queryList("ta_ms_photo",
                         photoShapeColumns,
                         where,
                         whereArgs,
                         orderBy,
                         limit,
                         new ImageMetaRowMapper());
    }

    /**
     * Opens and closes the writable database through the helper, then deletes the database named
     * tidyalbum.db through the stored context; a thrown exception ends the call quietly.
     */
    public static synchronized void deleteDatabaseFile() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.close();

            context.deleteDatabase("tidyalbum.db");

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Opens a readable database, runs the query without GROUP BY or HAVING, maps each row and
     * skips rows the mapper returns as null, then closes cursor and database. If a row's mapping
     * throws, the rows mapped before it are still returned.
     */
    private static <E> ArrayList<E> queryList(String table,
                                              String[] projection,
                                              String selection,
                                              String[] selectionArgs,
                                              String orderBy,
                                              String limit,
                                              RowMapper<E> rowMapper) {
        ArrayList<E> list = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.query(table, projection, selection, selectionArgs, null, null, orderBy, limit);
            E object = null;

            // On an empty result moveToFirst fails and isAfterLast is true, so the loop does not
            // run and the list stays empty.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                object = rowMapper.mapRow(cursor);

                if (object != null) {
                    list.add(object);
                }

                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return list;
    }

    /**
     * Maps only the first row of the result; returns null when there is no row or the query
     * throws. Callers pass "1" as the limit so at most one row is fetched.
     */
    private static <E> E queryOne(String table,
                                  String[] projection,
                                  String selection,
                                  String[] selectionArgs,
                                  String orderBy,
                                  String limit,
                                  RowMapper<E> rowMapper) {
        E object = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.query(table, projection, selection, selectionArgs, null, null, orderBy, limit);

            if ((cursor != null) && cursor.moveToFirst()) {
                object = rowMapper.mapRow(cursor);
            }
        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return object;
    }

    /**
     * Runs a complete SQL string with no bind arguments, so callers splice values into the text
     * themselves, passing keywords through escapeQuotes first; mapping and closing follow
     * queryList.
     */
    private static <E> ArrayList<E> rawQueryList(String query, RowMapper<E> rowMapper) {
        ArrayList<E> list = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(query, null);
            E object = null;

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                object = rowMapper.mapRow(cursor);

                if (object != null) {
                    list.add(object);
                }

                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return list;
    }

    /**
     * Returns getInt of column 0 of the first row, used for both COUNT and MAX queries; 0 when
     * there is no row or the query throws. It is not synchronized itself, but every caller is.
     */
    private static int rawQueryCount(String query, String[] args) {
        int count = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery(query, args);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return count;
    }

    /**
     * Turns each argument into its String.valueOf text for binding: ("7", 42L) gives {"7", "42"},
     * 37.5 gives "37.5" and a null element gives "null". No arguments give null, which the query
     * treats as no bind arguments.
     */
    private static String[] buildArgs(Object... params) {
        String[] args = null;

        if (params != null && params.length != 0) {
            args = new String[params.length];

            for (int i = 0; i < params.length; i++) {
                args[i] = String.valueOf(params[i]);
            }
        }

        return args;
    }

    // Doubles single quotes so a keyword cannot break out of a quoted SQL literal.
    private static String escapeQuotes(String value) {
        // "O'Brien" becomes "O''Brien"; null passes through, and the callers' string concatenation
        // then writes it as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Groups the images collection by bucket and returns, per bucket display name, a pair of the
     * row count and the largest _id; an empty map means no rows or a failed query.
     */
    public static synchronized Map<String, Pair<Long,Long>> getBucketStats() {

        Map<String, Pair<Long,Long>> stats = new HashMap<>();
        Cursor cursor = null;

        try {
            String[] columns = new String[]{ "bucket_id", "bucket_display_name", "count(*) AS count", "max(_id) AS maxid" };
            // The selection closes the provider's WHERE clause early to group the rows by bucket.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, "1) GROUP BY 1,(2", null, null);

            if (cursor != null) {

                String countLog = " query count="+cursor.getCount();

                if(cursor.moveToFirst()) {

                    int bucketNameIndex = cursor.getColumnIndex("bucket_display_name");
                    int countIndex = cursor.getColumnIndex("count");
                    int maxIdIndex = cursor.getColumnIndex("maxid");

                    do {
                        String bucketName = cursor.getString(bucketNameIndex);
                        long count = cursor.getLong(countIndex);
                        long maxId = cursor.getLong(maxIdIndex);

                        // The map is keyed by display name, not bucket_id, so when two buckets
                        // share a name the later row replaces the earlier one's pair.
                        stats.put(bucketName, new Pair<>(count, maxId ));

                        String bucketLog = " bucket=" + bucketName + "  count="+ count+" maxid="+maxId;

                    } while(cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            e.getMessage();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return stats;
    }
}
