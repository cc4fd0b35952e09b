package com.jalnenex.tidyalbum.data;

import com.jalnenex.tidyalbum.DeviceStandIns;
import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.Photo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** Shared set-up of the data layer's tests: the MediaStore stand-in and the repository the screens use. */
@RunWith(RobolectricTestRunner.class)
public abstract class DataTest {

    static final long HOUR = 3600000L, DAY = 24 * HOUR;
    /** 2021-06-15 10:00 local time; photos are dated around it. */
    static final long T = new GregorianCalendar(2021, Calendar.JUNE, 15, 10, 0).getTimeInMillis();
    static final double LAT = 37.5665, LON = 126.978;

    AlbumRepository repo;
    Context context;

    @Before
    public void setUpDevice() {
        context = RuntimeEnvironment.getApplication();
        DeviceStandIns.registerMediaStore();
        repo = DeviceStandIns.repository();
    }

    /** Runs the media sync as the albums screen does. */
    void sync() {
        repo.isSyncNeeded();
        repo.syncMedia();
    }

    /** The stored photo of a media-store id, read back from the database. */
    static Photo photo(long mediaId) {
        for (Photo p : AlbumDatabase.getMsPhotosByStatus(null)) {
            if (p.thumbPath.equals("" + mediaId)) {
                return p;
            }
        }
        return null;
    }

    static List<Photo> photos(List<Long> mediaIds) {
        List<Photo> list = new ArrayList<>();
        for (long id : mediaIds) {
            list.add(photo(id));
        }
        return list;
    }

    /** Creates an album as the new-album screen does; a few ms apart, as the aid is the creation time in ms. */
    static Album newAlbum(String title) throws InterruptedException {
        Thread.sleep(2);
        Album album = new Album();
        album.title = title;
        album.save();
        return album;
    }
}
