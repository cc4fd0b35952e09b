/*
 * Covers repository photo jobs on synced photos: archiving and bringing photos back to the roll,
 * deleting a photo with its file and links, and picking memories by place and age. Each test syncs
 * its photos first and then works on the Photo rows read back through DataTest's photo helpers.
 */
package com.jalnenex.tidyalbum.data;

import static com.jalnenex.tidyalbum.DeviceStandIns.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;

import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.PhotoGroups;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class PhotoJobsTest extends DataTest {

    @Test
    public void archiveListsByDayAndGoesBackToTheRoll() throws Exception {
        List<Long> ids = addPhotos(3, CAMERA, T, 0, 0);
        sync();
        Album album = newAlbum("A");
        album.addPhotos(Collections.singletonList(photo(ids.get(2))));
        // Photos 0 and 1 go through updateItemsInAlbum(null), and photo 2 leaves its album, so
        // none of the three stay untidy or in the album.
        repo.updateItemsInAlbum(photos(ids.subList(0, 2)), null);
        album.removePhotos(Collections.singletonList(photo(ids.get(2))));
        assertEquals(0, repo.getNewDbVersion());
        assertEquals(0, Album.findById(album.id).photoCount);

        // The archive lists as one day row of 3, stamped with the time of archiving in seconds
        // (within 60 s of now), not with the date taken.
        PhotoGroups archive = repo.getSortSettings();
        assertEquals(1, archive.photoRows.size());
        assertEquals(3, archive.sections.get(0).index);
        assertEquals(System.currentTimeMillis() / 1000, archive.sections.get(0).minStamp, 60);
        // Taking one photo back with insertItemsInAlbum(null) puts it in the roll count and leaves
        // 2 in the archive.
        repo.insertItemsInAlbum(archive.photoRows.get(0).subList(0, 1), null);
        assertEquals(1, repo.getNewDbVersion());
        assertEquals(2, repo.getSortSettings().photoRows.get(0).size());
    }

    @Test
    public void deletePhotosRemovesFileMediaRowAndLinks() throws Exception {
        List<Long> ids = addPhotos(2, CAMERA, T, 0, 0);
        sync();
        Photo p = photo(ids.get(0));
        // The photo is hidden first, and the videos album count of 0 after the delete shows no
        // link is left there.
        repo.hideItems(Collections.singletonList(p));
        repo.deleteItems(Collections.singletonList(p));
        assertFalse(new File(p.url).exists());
        assertEquals(1, AlbumDatabase.getMediaCount());
        assertNull(repo.findItemByPath("" + p.id));
        assertEquals(1, Album.getPhotosAlbum().photoCount);
        assertEquals(0, Album.getVideosAlbum().photoCount);
    }

    @Test
    public void memoriesPickFarAwayOldestAndRandomPlaces() throws Exception {
        // Location is granted and the last known place is Seoul. The Seoul photos sit 0.05° off,
        // about 5.6 km north–south, and Jeju is far away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LON);
        shadowOf(context.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        List<Long> seoul = addPhotos(3, CAMERA, T, LAT - 0.05, LON + 0.05);
        List<Long> jeju = addPhotos(2, CAMERA, T + DAY, 33.4996, 126.5312);
        sync();
        newAlbum("Trips").addPhotos(photos(Arrays.asList(seoul.get(0), seoul.get(1), seoul.get(2), jeju.get(0), jeju.get(1))));
        // After jeju[1] goes through insertItem, each memory set holds at most four of the five
        // photos.
        repo.insertItem(photo(jeju.get(1)));

        Map<String, List<Photo>> memories = repo.getItemsByKey();
        assertEquals(new HashSet<>(Arrays.asList("ol", "ff", "ra")), memories.keySet());
        // The far-away set holds only jeju[0].
        assertEquals(1, memories.get("ff").size());
        assertEquals(photo(jeju.get(0)).id, memories.get("ff").get(0).id);
        assertEquals(4, memories.get("ol").size());
        assertEquals(4, memories.get("ra").size());
    }
}
