package com.jalnenex.tidyalbum;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standins.MediaStoreStandIn;

/**
 * Plays the device's part for the start and the tests: registers the MediaStore stand-in and adds real JPEG files to it,
 * written in folders of the external storage, each with its date taken and place.
 */
public final class DeviceStandIns {

    public static final String CAMERA = "DCIM/Camera";
    public static final String DOWNLOAD = "Download";

    private static final Uri MEDIA = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static int fileCount = 0;

    /** Registers the MediaStore stand-in for the "media" authority. */
    public static void registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    /**
     * The repository as the app calls it. The data layer's statics outlive the application Robolectric makes for each test,
     * so the database is pointed at this test's application first (the app itself does this once per process).
     */
    public static AlbumRepository repository() {
        AlbumDatabase.init(RuntimeEnvironment.getApplication());
        return PhotoDataRepository.getInstance();
    }

    /** Adds n photos (w x h JPEGs) in folder, taken a minute apart from time (ms), at lat/lon (0, 0: no place); returns their ids. */
    public static List<Long> addPhotos(int n, String folder, long time, double lat, double lon, int w, int h) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ids.add(addPhoto(folder, time + i * 60000L, lat, lon, w, h));
        }
        return ids;
    }

    public static List<Long> addPhotos(int n, String folder, long time, double lat, double lon) {
        return addPhotos(n, folder, time, lat, lon, 8, 6);
    }

    /** Writes one real w x h JPEG in folder (under the external storage) and adds it to the media store; returns its id. */
    public static long addPhoto(String folder, long time, double lat, double lon, int w, int h) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        int n = ++fileCount;
        File file = new File(dir, "IMG_" + n + ".jpg");
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics paint = image.getGraphics();
        paint.setColor(new Color(n * 37 % 256, n * 11 % 256, n % 256));
        paint.fillRect(0, 0, w, h);
        try {
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        file.setLastModified(time);
        return addToMediaStore(file, time, lat, lon);
    }

    /** Adds an existing image file to the media store, as the platform does when it finds one; returns its new id. */
    public static long addToMediaStore(File file, long time, double lat, double lon) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("datetaken", time);
        values.put("latitude", lat);
        values.put("longitude", lon);
        return ContentUris.parseId(resolverInsert(values));
    }

    /** Moves a photo's file to another folder as the old platform saw it: its row goes and a new one comes, with a new id. */
    public static long movePhoto(long id, String folder) {
        ContentValues values = new ContentValues();
        File file;
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ContentUris.withAppendedId(MEDIA, id),
                new String[] {"_data", "datetaken", "latitude", "longitude"}, null, null, null)) {
            c.moveToFirst();
            file = new File(c.getString(0));
            values.put("datetaken", c.getLong(1));
            values.put("latitude", c.getDouble(2));
            values.put("longitude", c.getDouble(3));
        }
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File moved = new File(dir, file.getName());
        file.renameTo(moved);
        removeFromMediaStore(id);
        values.put("_data", moved.getPath());
        return ContentUris.parseId(resolverInsert(values));
    }

    /** Deletes a photo outside the app: its file and its row. */
    public static void deletePhoto(long id) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ContentUris.withAppendedId(MEDIA, id),
                new String[] {"_data"}, null, null, null)) {
            c.moveToFirst();
            new File(c.getString(0)).delete();
        }
        removeFromMediaStore(id);
    }

    /** Drops a photo's row while its file stays (as when the storage holding it goes away). */
    public static void removeFromMediaStore(long id) {
        RuntimeEnvironment.getApplication().getContentResolver().delete(ContentUris.withAppendedId(MEDIA, id), null, null);
    }

    private static Uri resolverInsert(ContentValues values) {
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MEDIA, values);
    }
}
