package com.jalnenex.tidyalbum.data;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase2;
import com.jalnenex.tidyalbum.data.cursor.DatabaseHelper;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;

import org.junit.Test;

import java.io.File;
import java.util.List;

public class DatabaseUpgradeTest extends DataTest {

    /**
     * Writes tidyalbum.db as schema version v held it: before 2 without lpid / pid, before 4 without recommend, and no recover
     * tables; album photos link to their album by the album's row id before 3. Holds album "Trip" (row 3) with photos 1 and 2,
     * photo 3 linked to a deleted album (row 9), and all three in the all-photos album.
     */
    private void writeOldDatabase(int v) {
        File file = context.getDatabasePath("tidyalbum.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String sql : DatabaseHelper.loadSqlStatements(context, R.xml.dbcreate)) {
            if (!sql.contains("ta_recover")) {
                String before4 = v < 4 ? sql.replace(", recommend INTEGER", "") : sql;
                db.execSQL(v < 2 ? before4.replace(", lpid TEXT", "").replace(", pid TEXT", "") : before4);
            }
        }
        db.execSQL("INSERT INTO ta_album (aid, title, status, type, sorttype, candelete, orderno) VALUES ('17a0b1c2d3e', 'Trip', 'u', 'lu', 'tad', 'y', 3)");
        String trip = v < 3 ? "3" : "17a0b1c2d3e", gone = v < 3 ? "9" : "17a0b1c2d3f";
        for (int i = 1; i <= 3; i++) {
            db.execSQL("INSERT INTO ta_ms_photo (msid, title, url, size, date_taken, status, shape) VALUES (?, ?, ?, 100, ?, ?, 'la')",
                    new Object[] {"" + (10 + i), "IMG_" + i, "/sdcard/DCIM/Camera/IMG_" + i + ".jpg", T + i, "al"});
            db.execSQL("INSERT INTO ta_album_photo (msid, aid, uid, photourl, date_taken) VALUES (?, ?, 'u1', ?, ?)",
                    new Object[] {"" + (10 + i), i < 3 ? trip : gone, "/sdcard/DCIM/Camera/IMG_" + i + ".jpg", T + i});
            db.execSQL("INSERT INTO ta_album_photo (msid, aid, photourl) VALUES (?, '1', ?)",
                    new Object[] {"" + (10 + i), "/sdcard/DCIM/Camera/IMG_" + i + ".jpg"});
        }
        if (v >= 2) {
            db.execSQL("UPDATE ta_album_photo SET pid = CAST(msid AS INTEGER) - 10");
        }
        db.setVersion(v);
        db.close();
    }

    /** Opens the database as the albums screen does, then upgrades it as the splash screen does. */
    private void openAndUpgrade() {
        repo.getAllAlbums();
        assertTrue(AlbumDatabase2.needsUpgrade(context));
        AlbumDatabase2.upgrade(context);
        assertFalse(AlbumDatabase2.needsUpgrade(context));
    }

    @Test
    public void upgradeFromVersion1KeepsAlbumsAndTheirPhotos() throws Exception {
        writeOldDatabase(1);
        openAndUpgrade();
        Album trip = repo.findAlbumByName("17a0b1c2d3e");
        List<AlbumItem> items = repo.listFolders(trip);
        assertEquals(2, items.size());
        assertEquals("2", items.get(0).photoId);
        assertEquals("1", items.get(1).photoId);
        assertEquals("u1", items.get(0).legacyTitle);
        List<Photo> untidy = repo.getAllItems();
        assertEquals(1, untidy.size());
        assertEquals("13", untidy.get(0).thumbPath);
        // the key of the photo's url, size and title (no mime type in version 1)
        java.util.zip.CRC32 url = new java.util.zip.CRC32();
        url.update("/sdcard/DCIM/Camera/IMG_3.jpg".getBytes());
        assertEquals(Long.toHexString(url.getValue()) + "-" + md5("100IMG_3null"), untidy.get(0).cacheKey);
        assertTablesOfVersion5();
    }

    @Test
    public void eachOlderVersionTakesTheStepsItLacks() {
        for (int v = 2; v <= 4; v++) {
            context.deleteDatabase("tidyalbum.db");
            writeOldDatabase(v);
            openAndUpgrade();
            assertEquals(2, repo.listFolders(repo.findAlbumByName("17a0b1c2d3e")).size());
            // Only version 2 still links albums by row id; there the photo of the deleted album goes back to the roll.
            assertEquals(v < 3 ? 1 : 0, repo.getAllItems().size());
            assertTablesOfVersion5();
        }
    }

    @Test
    public void aFailedStepKeepsTheUpgradePendingThoughLaterStepsSucceed() {
        writeOldDatabase(1);
        // the column that the first step adds is there already, so that step fails
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("tidyalbum.db").getPath(), null, 0);
        db.execSQL("ALTER TABLE ta_album_photo ADD COLUMN pid TEXT");
        db.close();
        repo.getAllAlbums();
        AlbumDatabase2.upgrade(context);
        assertTrue(AlbumDatabase2.needsUpgrade(context));
        assertTablesOfVersion5();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes());
        return String.format("%032x", new java.math.BigInteger(1, digest));
    }

    private void assertTablesOfVersion5() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("tidyalbum.db").getPath(), null, 0);
        try (Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE name IN ('ta_recover_ms_photo', 'ta_recover_album_photo')"
                + " OR sql LIKE '%recommend INTEGER%'", null)) {
            c.moveToFirst();
            assertEquals(3, c.getInt(0));
        }
        db.close();
    }
}
