package com.jalnenex.tidyalbum.data;

import static com.jalnenex.tidyalbum.DeviceStandIns.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;

import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.CacheEntry;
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
        repo.updateItemsInAlbum(photos(ids.subList(0, 2)), null);
        album.removePhotos(Collections.singletonList(photo(ids.get(2))));
        assertEquals(0, repo.getNewDbVersion());
        assertEquals(0, Album.findById(album.id).photoCount);

        PhotoGroups archive = repo.getSortSettings();
        assertEquals(1, archive.photoRows.size());
        assertEquals(3, archive.sections.get(0).index);
        assertEquals(System.currentTimeMillis() / 1000, archive.sections.get(0).minStamp, 60);
        repo.insertItemsInAlbum(archive.photoRows.get(0).subList(0, 1), null);
        assertEquals(1, repo.getNewDbVersion());
        assertEquals(2, repo.getSortSettings().photoRows.get(0).size());
    }

    @Test
    public void deletePhotosRemovesFileMediaRowAndLinks() throws Exception {
        List<Long> ids = addPhotos(2, CAMERA, T, 0, 0);
        sync();
        Photo p = photo(ids.get(0));
        repo.hideItems(Collections.singletonList(p));
        repo.deleteItems(Collections.singletonList(p));
        assertFalse(new File(p.url).exists());
        assertEquals(1, AlbumDatabase.getMediaCount());
        assertNull(repo.findItemByPath("" + p.id));
        assertEquals(1, Album.getPhotosAlbum().photoCount);
        assertEquals(0, Album.getVideosAlbum().photoCount);
    }

    @Test
    public void favoriteMemoAndExclude() throws Exception {
        List<Long> ids = addPhotos(2, CAMERA, T, 0, 0);
        sync();
        Album album = newAlbum("A");
        album.addPhotos(photos(ids));
        Photo p = photo(ids.get(0));
        repo.hideItems(Collections.singletonList(p));
        repo.hideItems(Collections.singletonList(photo(ids.get(0))));
        Album favorites = Album.getVideosAlbum();
        assertEquals(1, favorites.photoCount);
        assertEquals("y", photo(ids.get(0)).extra);
        for (AlbumItem item : repo.listFolders(album)) {
            assertEquals(item.photoId.equals("" + p.id) ? "y" : null, item.extra);
        }
        repo.moveItems(Collections.singletonList(photo(ids.get(0))));
        assertEquals(0, Album.getVideosAlbum().photoCount);
        assertEquals("n", photo(ids.get(0)).extra);

        repo.insertItemWithTag(photo(ids.get(1)), "sunset at the beach");
        assertEquals("sunset at the beach", photo(ids.get(1)).hash);
        assertEquals("sunset at the beach", repo.listFolders(album).get(1).hash);
        repo.insertItem(photo(ids.get(1)));
        assertEquals("n", photo(ids.get(1)).uploadTag);
    }

    @Test
    public void searchFindsAlbumsMemosAndTitles() throws Exception {
        List<Long> ids = addPhotos(2, CAMERA, T, 0, 0);
        sync();
        Album beach = newAlbum("Beach 2021");
        beach.addPhotos(photos(ids));
        repo.insertItemWithTag(photo(ids.get(0)), "sunset");

        List<CacheEntry> hits = repo.listTags("each 20");
        assertEquals(1, hits.size());
        assertEquals(0, hits.get(0).type);
        assertEquals(beach.albumId, hits.get(0).albumId);
        assertEquals(2, hits.get(0).size);

        hits = repo.listTags("sunset");
        assertEquals(1, hits.size());
        assertEquals(2, hits.get(0).type);
        assertEquals(photo(ids.get(0)).url, hits.get(0).label);

        String title = photo(ids.get(1)).title;
        hits = repo.listTags(title);
        assertEquals(1, hits.size());
        assertEquals(1, hits.get(0).type);
        assertEquals("" + photo(ids.get(1)).id, hits.get(0).photoId);
    }

    @Test
    public void memoriesPickFarAwayOldestAndRandomPlaces() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LON);
        shadowOf(context.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        List<Long> seoul = addPhotos(3, CAMERA, T, LAT - 0.05, LON + 0.05);
        List<Long> jeju = addPhotos(2, CAMERA, T + DAY, 33.4996, 126.5312);
        sync();
        newAlbum("Trips").addPhotos(photos(Arrays.asList(seoul.get(0), seoul.get(1), seoul.get(2), jeju.get(0), jeju.get(1))));
        repo.insertItem(photo(jeju.get(1)));

        Map<String, List<Photo>> memories = repo.getItemsByKey();
        assertEquals(new HashSet<>(Arrays.asList("ol", "ff", "ra")), memories.keySet());
        assertEquals(1, memories.get("ff").size());
        assertEquals(photo(jeju.get(0)).id, memories.get("ff").get(0).id);
        assertEquals(4, memories.get("ol").size());
        assertEquals(4, memories.get("ra").size());
    }
}
