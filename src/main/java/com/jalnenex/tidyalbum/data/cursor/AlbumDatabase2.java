/*
 * Upgrades the app's SQLite database in place when stored preferences record a pending old and new
 * schema version. upgrade checks that pair through needsUpgrade; runUpgrade then opens a writable
 * database into the shared static field and runs, in a fixed order, each step whose version check
 * the old version passes, closing the database at the end. The first step runs SQL from a resource
 * and then links album-photo rows to media-photo rows by matching thumbPath values. The second
 * repoints album photos whose aid holds an album's row id, and deletes album photos whose aid
 * matches no album. The last two run more SQL from resources, and once the steps succeed the
 * stored versions are reset to -1 so the upgrade is not repeated.
 */
package com.jalnenex.tidyalbum.data.cursor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.NullChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs database schema upgrades and the data migrations that go with them.
 */
public final class AlbumDatabase2 {

    /**
     * Created anew by every runUpgrade call, which takes the writable database from it.
     */
    private static DatabaseHelper dbHelper;
    /**
     * Set by upgrade and needsUpgrade before anything else; runUpgrade and the migration steps use
     * it to open the database and load the SQL resources.
     */
    private static Context appContext;
    /**
     * Shared by every query and write helper below; runUpgrade assigns and closes it, so those
     * helpers only work between those two points.
     */
    private static SQLiteDatabase database;

    /**
     * Order matters: AlbumListRowMapper reads these by position, e.g. index 1 aid goes into
     * albumId and index 20 orderno into sortIndex.
     */
    private static final String[] albumColumns = {
            "id"
            , "aid"
            , "gid"
            , "uid"
            , "title"
            , "description"
            , "status"
            , "type"
            , "viewtype"
            , "sorttype"
            , "candelete"
            , "ishidden"
            , "issecret"
            , "passcode"
            , "photo_cnt"
            , "date_registered"
            , "date_firstphoto"
            , "date_lastupdate"
            , "coverphoto_id"
            , "coverphoto_url"
            , "orderno"
    };

    /**
     * The 13 positions match the order AlbumPhotoDetailRowMapper reads, e.g. index 2 msid into
     * thumbPath and index 4 uid into legacyTitle; updateAlbumPhotos writes the same fields back to
     * these names.
     */
    private static final String[] albumPhotoColumns = {
            "id"
            , "pid"
            , "msid"
            , "aid"
            , "uid"
            , "date_registered"
            , "date_assigned"
            , "date_taken"
            , "photourl"
            , "title"
            , "orderno"
            , "memo"
            , "favoriteyn"
    };

    /**
     * The 28 positions match PhotoRowMapper's indices 0 to 27, e.g. index 2 lpid holds cacheKey
     * and index 19 status holds source; updateMediaPhotos writes the same pairings back.
     */
    private static final String[] mediaColumns = {
            "id"
            , "msid"
            , "lpid"
            , "title"
            , "display_name"
            , "mime_type"
            , "latitude"
            , "longitude"
            , "url"
            , "orientation"
            , "description"
            , "date_taken"
            , "date_added"
            , "date_modified"
            , "date_registered"
            , "date_assigned"
            , "width"
            , "height"
            , "size"
            , "status"
            , "type"
            , "shape"
            , "favoriteyn"
            , "findmemoriesyn"
            , "memo"
            , "bucket_id"
            , "bucket_display_name"
            , "mini_thumb_magic"
    };

    private static synchronized void setContext(Context context) {
        appContext = context;
    }

    /**
     * Does nothing unless a version pair is pending, and clears the pair only when runUpgrade
     * reports success, so after a failed run the next call retries with the same old version.
     */
    public static synchronized void upgrade(Context context) {
        setContext(context);

        if (needsUpgrade(context)) {
            Map<String, Integer> versions = AppPreferences.getDbVersions(context);
            // Unboxing here relies on needsUpgrade having just found both entries present and not
            // -1.
            int oldver = versions.get("db.oldversion");
            int newver = versions.get("db.newversion");
            if (runUpgrade(oldver)) {
                // -1 is the value needsUpgrade treats as no pending version, so this marks the
                // upgrade as done.
                AppPreferences.saveDbVersions(context, -1, -1);
            }
        }
    }

    /**
     * Reports a pending upgrade only when both stored versions exist and neither is -1; e.g. old 2
     * with new 4 gives true, old -1 with new 4 gives false.
     */
    public static boolean needsUpgrade(Context context) {
        setContext(context);
        Map<String, Integer> versions = AppPreferences.getDbVersions(context);
        if (versions == null) {
            return false;
        }
        Integer oldver = versions.get("db.oldversion");
        Integer newver = versions.get("db.newversion");
        if (oldver == null || oldver == -1 || newver == null || newver == -1) {
            return false;
        }
        return true;
    }

    /**
     * Steps run in ascending order because each builds on the last: step one fills the pid values
     * that step two compares with media row ids. The checks make runs cumulative, e.g. old version
     * 2 skips step one and runs steps two, three and the create step, old version 4 runs only the
     * create step, and old version 5 or more runs none and returns true.
     */
    private static synchronized boolean runUpgrade(int oldver) {
        boolean ret = false;
        try {
            //open OR create
            dbHelper = new DatabaseHelper(appContext);
            database = dbHelper.getWritableDatabase();
            // each step applies to every older version; the result is true only if every step run succeeds
            ret = true;
            if (oldver < 2) {
                // &= evaluates its right side even after a false result, so a failed step does not
                // stop the later steps from running.
                ret &= migrateToVersion1();
            }
            if (oldver < 3) {
                ret &= migrateToVersion2();
            }
            if (oldver <= 3) {
                ret &= migrateToVersion3();
            }
            if (oldver <= 4) {
                ret &= createDatabase();
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Closed whether or not a step threw; the next runUpgrade reopens it through a new
            // helper.
            if (database != null) {
                database.close();
            }
        }
        return ret;
    }

    /**
     * Returns false without touching the database when the resource yields no statements.
     * Otherwise the schema SQL, the media-photo rewrite and the album-photo rewrite share one
     * transaction, so endTransaction rolls all of them back if anything throws before
     * setTransactionSuccessful.
     */
    private static synchronized boolean migrateToVersion1() {
        List<String> stmts = DatabaseHelper.loadSqlStatements(appContext, R.xml.dbupgrade_1);
        if (stmts == null || stmts.size() == 0) {
            return false;
        }
        boolean ret = false;
        try {
            //let's run them...
            database.beginTransaction();
            for (String sql : stmts) {
                database.execSQL(sql);
            }

            //media photos: compute keys and remember each photo's row id by msid
            HashMap<String,String> keymap = new HashMap<String,String>();
            List<Photo> oldphotos = queryMediaPhotos();
            for (Photo pp : oldphotos) {
                // The key is recomputed for every row, and updateMediaPhotos stores it in lpid.
                pp.cacheKey = pp.buildCacheKey();
                String tempid = "" + pp.id;
                keymap.put(pp.thumbPath,tempid);
            }
            updateMediaPhotos(oldphotos);
            oldphotos.clear();
            //album photos
            List<AlbumItem> oldalbumphotos = queryAlbumPhotos();
            for (AlbumItem aa : oldalbumphotos) {
                // A thumbPath with no media match yields null here; updateAlbumPhotos writes pid
                // only when NullChecks.isEmpty returns false, so such rows keep their stored pid.
                String myphotoid = keymap.get(aa.thumbPath);
                aa.photoId = myphotoid;
            }
            updateAlbumPhotos(oldalbumphotos);
            oldalbumphotos.clear();

            database.setTransactionSuccessful();
            ret = true;
        } catch (Exception e) {
            e.getMessage();
        } finally {
            database.endTransaction();
        }
        return ret;
    }

    /**
     * Works in its own transaction on the database runUpgrade opened, and returns true only if no
     * exception reached this method's catch.
     */
    private static synchronized boolean migrateToVersion2() {
        boolean ret = false;
        try {
            database.beginTransaction();
            // Keyed by an album's row id as text and valued by its aid, but only for aids longer
            // than three characters; e.g. row 7 with aid "ab12cd" maps "7" to "ab12cd".
            HashMap<String,String> idmap = new HashMap<String,String>();
            List<Album> oldalbum = queryAlbums();
            // Holds every album's aid, short or null ones included, as a lookup set for the orphan
            // test below.
            HashMap<String,String> valmap = new HashMap<String,String>();
            for (Album aa : oldalbum) {
                if (aa.albumId!=null && aa.albumId.length() > 3) {
                    String keyid = aa.id+"";
                    String aid = aa.albumId;
                    idmap.put(keyid,aid);
                    String temp1 = "ALBUM ID::>" + keyid;
                    String temp2 = "ALBUM AID::>" + aid;
                }
                String idnid = aa.albumId;
                valmap.put(idnid,idnid);
            }
            List<AlbumItem> oldalbumphotos = queryAlbumPhotos();

            // album photos whose album no longer exists
            HashMap<String,AlbumItem> templist = new HashMap<String,AlbumItem>();
            for (AlbumItem aa : oldalbumphotos) {
                // An album photo whose aid holds an album's row id is repointed to that album's
                // aid, e.g. "7" becomes "ab12cd".
                if (idmap.get(aa.albumId) != null) {
                    String sss1 = "ALBUMPHOTO AID 1::>" + aa.albumId;
                    String aid = idmap.get(aa.albumId);
                    aa.albumId = aid;
                    String sss2 = "ALBUMPHOTO AID 2::>" + aa.albumId;
                }
                // After repointing, an aid that matches no album's aid marks the row as orphaned;
                // templist is keyed by pid, so a later orphan with the same pid replaces the
                // earlier entry.
                String anAid = valmap.get(aa.albumId);
                if (anAid == null) {
                    String keyid = aa.photoId;
                    templist.put(keyid,aa);
                }
            }
            // Every row, orphans included, is rewritten first; the orphans are then deleted by row
            // id, which discards their update.
            updateAlbumPhotos(oldalbumphotos);
            if (templist.size()>0) {
                deleteAlbumPhotos(new ArrayList<AlbumItem>(templist.values()));
            }
            oldalbumphotos.clear();
            List<Photo> oldphotos = queryMediaPhotos();
            for (Photo pp : oldphotos) {
                pp.cacheKey = pp.buildCacheKey();
                String tempid = "" + pp.id;
                // templist keys are pid values, which step one filled with media row ids, so a
                // media photo referenced by an orphaned album photo gets source "rl", written to
                // its status column.
                if (templist.get(tempid) != null) {
                    pp.source = "rl";
                }
            }
            updateMediaPhotos(oldphotos);
            oldphotos.clear();
            database.setTransactionSuccessful();
            ret = true;
        } catch (Exception e) {
            e.getMessage();
        } finally {
            database.endTransaction();
        }
        return ret;
    }

    /**
     * Runs the statements of the dbupgrade_2 resource on the open database; the result is what
     * DatabaseHelper.executeStatements reports.
     */
    private static synchronized boolean migrateToVersion3() {
        List<String> stmts = DatabaseHelper.loadSqlStatements(appContext, R.xml.dbupgrade_2);
        return DatabaseHelper.executeStatements(database, stmts);
    }

    /**
     * Loads the dbcreate statements selected for version "4" and runs them; runUpgrade applies
     * this for any old version up to 4.
     */
    private static synchronized boolean createDatabase() {
        List<String> stmts = DatabaseHelper.loadSqlStatementsForVersion(appContext, R.xml.dbcreate, String.valueOf(4));
        return DatabaseHelper.executeStatements(database, stmts);
    }

    /**
     * Every album row, ordered by orderno ascending, read through albumColumns.
     */
    private static synchronized List<Album> queryAlbums() {
        return queryList("ta_album", albumColumns, "orderno ASC", new AlbumListRowMapper());
    }

    private static synchronized List<AlbumItem> queryAlbumPhotos() {
        return queryList("ta_album_photo", albumPhotoColumns, "id" + " DESC", new AlbumRowMapper2());
    }

    /**
     * Newest date_taken first; migrateToVersion1 depends on this order when photos share a
     * thumbPath.
     */
    private static synchronized List<Photo> queryMediaPhotos() {
        return queryList("ta_ms_photo", mediaColumns, "date_taken" + " DESC", new PhotoRowMapper2());
    }

    /**
     * Updates each item's row by id, writing only fields that hold a value, so empty fields leave
     * the stored column as it is, while date_assigned is set to the current time on every row. The
     * count is of rows attempted, not rows the database reported changed, and an exception stops
     * the loop and returns the count so far.
     */
    private static synchronized long updateAlbumPhotos(List<AlbumItem> list) {
        if (list==null || list.size()==0)
            return 0;
        long rows = 0;
        try {
            ContentValues updateValues = new ContentValues();
            for (AlbumItem oo : list) {
                String whereclause = "id = ?";
                String[] selectionArgs = {"" + oo.id};
                updateValues.put("date_assigned", (long)System.currentTimeMillis());
                if (!NullChecks.isEmpty(oo.photoId))
                    updateValues.put("pid", oo.photoId);
                if (!NullChecks.isEmpty(oo.thumbPath))
                    updateValues.put("msid", oo.thumbPath);
                if (!NullChecks.isEmpty(oo.albumId))
                    updateValues.put("aid", oo.albumId);
                if (!NullChecks.isEmpty(oo.legacyTitle))
                    updateValues.put("uid", oo.legacyTitle);
                if (!NullChecks.isNullOrUnsetInt(oo.sortIndex))
                    updateValues.put("orderno", oo.sortIndex);
                if (!NullChecks.isNullOrUnsetLong(oo.dateTaken))
                    updateValues.put("date_taken", oo.dateTaken);
                if (!NullChecks.isEmpty(oo.photoUrl))
                    updateValues.put("photourl", oo.photoUrl);
                if (!NullChecks.isEmpty(oo.title))
                    updateValues.put("title", oo.title);
                if (!NullChecks.isEmpty(oo.hash))
                    updateValues.put("memo", oo.hash);
                if (!NullChecks.isEmpty(oo.extra))
                    updateValues.put("favoriteyn", oo.extra);
                database.update("ta_album_photo", updateValues, whereclause, selectionArgs);
                // One ContentValues is reused, so clearing it keeps one row's values out of the
                // next row's update.
                updateValues.clear();
                rows++;
            }
        } catch (Exception ee) {
            ee.getMessage();
        }
        return rows;
    }

    /**
     * Deletes each item's row by id, one statement at a time; the count is of attempts, and an
     * exception stops the loop.
     */
    private static synchronized long deleteAlbumPhotos(List<AlbumItem> list) {
        if (list==null || list.size()==0) {
            return 0;
        }
        long rows = 0;
        try {
            for (AlbumItem oo : list) {
                String whereclause = "id = ?";
                String[] selectionArgs = {"" + oo.id};
                database.delete("ta_album_photo", whereclause, selectionArgs);
                rows++;
            }
        } catch (Exception ee) {
            ee.getMessage();
        }
        return rows;
    }

    private static synchronized long updateMediaPhotos(List<Photo> list) {
        if (list==null || list.size()==0)
            return 0;
        long rows = 0;
        try {
            ContentValues updateValues = new ContentValues();
            for (Photo oo : list) {
                String whereclause = "id = ?";
                String[] selectionArgs = {"" + oo.id};
                // This timestamp is only a default: a set position below replaces it, since a
                // later put on the same key overwrites, e.g. position 1500 ends up in
                // date_registered instead of the current time.
                updateValues.put("date_registered", (long)System.currentTimeMillis());
                if (!NullChecks.isEmpty(oo.thumbPath))
                    updateValues.put("msid", oo.thumbPath);
                if (!NullChecks.isEmpty(oo.cacheKey))
                    updateValues.put("lpid", oo.cacheKey);
                if (!NullChecks.isEmpty(oo.title))
                    updateValues.put("title", oo.title);
                if (!NullChecks.isEmpty(oo.displayName))
                    updateValues.put("display_name", oo.displayName);
                if (!NullChecks.isEmpty(oo.mimeType))
                    updateValues.put("mime_type", oo.mimeType);
                if (!NullChecks.isNullOrUnsetDouble(oo.latitude))
                    updateValues.put("latitude", oo.latitude);
                if (!NullChecks.isNullOrUnsetDouble(oo.longitude))
                    updateValues.put("longitude", oo.longitude);
                if (!NullChecks.isEmpty(oo.url))
                    updateValues.put("url", oo.url);
                if (!NullChecks.isNullOrUnsetInt(oo.orientation))
                    updateValues.put("orientation", oo.orientation);
                if (!NullChecks.isEmpty(oo.description))
                    updateValues.put("description", oo.description);
                if (!NullChecks.isNullOrUnsetLong(oo.dateTaken))
                    updateValues.put("date_taken", oo.dateTaken);
                if (!NullChecks.isNullOrUnsetLong(oo.addedAt))
                    updateValues.put("date_added", oo.addedAt);
                if (!NullChecks.isNullOrUnsetLong(oo.modifiedAt))
                    updateValues.put("date_modified", oo.modifiedAt);
                if (!NullChecks.isNullOrUnsetLong(oo.position))
                    updateValues.put("date_registered", oo.position);
                if (!NullChecks.isNullOrUnsetLong(oo.duration))
                    updateValues.put("date_assigned", oo.duration);
                if (!NullChecks.isNullOrUnsetInt(oo.width))
                    updateValues.put("width", oo.width);
                if (!NullChecks.isNullOrUnsetInt(oo.height))
                    updateValues.put("height", oo.height);
                if (!NullChecks.isNullOrUnsetInt(oo.size))
                    updateValues.put("size", oo.size);
                // status receives source, which is how migrateToVersion2's "rl" marker reaches the
                // table.
                if (!NullChecks.isEmpty(oo.source))
                    updateValues.put("status", oo.source);
                if (!NullChecks.isEmpty(oo.thumbType))
                    updateValues.put("shape", oo.thumbType);
                if (!NullChecks.isEmpty(oo.extra))
                    updateValues.put("favoriteyn", oo.extra);
                if (!NullChecks.isEmpty(oo.uploadTag))
                    updateValues.put("findmemoriesyn", oo.uploadTag);
                if (!NullChecks.isEmpty(oo.hash))
                    updateValues.put("memo", oo.hash);
                if (!NullChecks.isEmpty(oo.cloudId))
                    updateValues.put("bucket_id", oo.cloudId);
                if (!NullChecks.isEmpty(oo.syncTag))
                    updateValues.put("bucket_display_name", oo.syncTag);
                if (!NullChecks.isEmpty(oo.localPath))
                    updateValues.put("mini_thumb_magic", oo.localPath);
                database.update("ta_ms_photo", updateValues, whereclause, selectionArgs);
                updateValues.clear();
                rows++;
            }
        } catch (Exception ee) {
            ee.getMessage();
        }
        return rows;
    }

    /**
     * Reads every row of the table with no filter, skipping rows the mapper returns null for. An
     * empty cursor reports isAfterLast straight away and gives an empty list; an exception part
     * way returns the rows mapped so far, and any cursor the query returned is closed.
     */
    private static <E> ArrayList<E> queryList(String tableName, String[] columns, String orderBy, RowMapper<E> mapper) {
        ArrayList<E> list = new ArrayList<E>();
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, columns, null, null, null, null, orderBy, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                E obj = mapper.mapRow(cursor);
                // AlbumRowMapper returns null for the rows it excludes, and those never reach the
                // list.
                if (obj != null) {
                    list.add(obj);
                }
                cursor.moveToNext();
            }
        } catch (Exception ee) {
            ee.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
