package com.jalnenex.tidyalbum.data;

import static com.jalnenex.tidyalbum.DeviceStandIns.*;
import static org.junit.Assert.*;

import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;

import org.junit.Test;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

public class MediaSyncTest extends DataTest {

    @Test
    public void syncTakesNewPhotosFollowsMovedOnesAndDropsDeletedOnes() throws Exception {
        // The camera photos are 8x6 and the download photos 6x8, so their thumb types are "la" and
        // "po"; the later 8x8 photo gets "sq".
        List<Long> camera = addPhotos(3, CAMERA, T, LAT, LON);
        List<Long> download = addPhotos(2, DOWNLOAD, T, 0, 0, 6, 8);
        assertTrue(repo.isSyncNeeded());
        assertTrue(repo.syncMedia());
        assertEquals(5, repo.getNewDbVersion());
        assertEquals(5, Album.getPhotosAlbum().photoCount);
        assertEquals("la", photo(camera.get(0)).thumbType);
        assertEquals("po", photo(download.get(0)).thumbType);
        // After the wait with nothing changed, no sync is needed; after the later changes and
        // another wait, one is.
        Thread.sleep(2100);
        assertFalse(repo.isSyncNeeded());

        Photo kept = photo(camera.get(0));
        // The display name is the file's name, not its folder's.
        assertEquals(new File(kept.url).getName(), kept.displayName);
        Album trip = newAlbum("Trip");
        trip.addPhotos(Collections.singletonList(kept));
        // movePhoto gives the file a new media id, so the sync has to match it to the stored row
        // some other way.
        long movedId = movePhoto(camera.get(0), "Pictures/Trip");
        Photo gone = photo(download.get(0));
        deletePhoto(download.get(0));
        long newId = addPhoto(CAMERA, T + DAY, 0, 0, 8, 8);
        Thread.sleep(2100);
        assertTrue(repo.isSyncNeeded());
        repo.syncMedia();

        // The moved photo keeps its row id and album source, but takes the new media id and path;
        // the Trip album's link follows the new url.
        Photo moved = repo.findItemByPath("" + kept.id);
        assertEquals("" + movedId, moved.thumbPath);
        assertTrue(moved.url.endsWith("Pictures/Trip/" + new File(kept.url).getName()));
        assertEquals("al", moved.source);
        List<AlbumItem> inTrip = repo.listFolders(trip);
        assertEquals(1, inTrip.size());
        assertEquals(moved.url, inTrip.get(0).photoUrl);
        assertNull(repo.findItemByPath("" + gone.id));
        assertEquals("sq", photo(newId).thumbType);
        // 5 untidy, minus the album photo, minus the deleted one, plus the new one gives 4; the
        // photos album stays at 5 (5 - 1 + 1).
        assertEquals(4, repo.getNewDbVersion());
        assertEquals(5, Album.getPhotosAlbum().photoCount);
    }

    @Test
    public void albumPhotoThatGoesAwayComesBackIntoItsAlbumAndFavorites() throws Exception {
        List<Long> ids = addPhotos(2, CAMERA, T, LAT, LON);
        sync();
        Album album = newAlbum("Kept");
        album.addPhotos(photos(ids));
        repo.hideItems(Collections.singletonList(photo(ids.get(0))));
        Photo before = photo(ids.get(0));
        Photo untidy = photo(ids.get(1));
        repo.insertItemsInAlbum(Collections.singletonList(untidy), null);

        // Dropping both rows while their files stay empties the stored photos and the album.
        removeFromMediaStore(ids.get(0));
        removeFromMediaStore(ids.get(1));
        repo.syncMedia();
        assertEquals(0, AlbumDatabase.countMsPhotosByStatus(null));
        assertEquals(0, Album.findById(album.id).photoCount);

        // Adding the same files back gives new media ids; the restored photo comes back with
        // source "al", extra "y" and its album place, and the second one counts in the videos
        // album.
        long back = addToMediaStore(new File(before.url), T, LAT, LON);
        addToMediaStore(new File(untidy.url), T + 60000, LAT, LON);
        repo.syncMedia();
        Photo restored = photo(back);
        assertEquals("al", restored.source);
        assertEquals("y", restored.extra);
        assertEquals(1, Album.findById(album.id).photoCount);
        assertEquals(1, Album.getVideosAlbum().photoCount);
        assertEquals(1, repo.getNewDbVersion());
    }

    @Test
    public void lookalikeCopiesMovedTogetherKeepTheirOwnRowsByDate() throws Exception {
        long older = addPhoto("Pictures/A", T, LAT, LON, 8, 6);
        sync();
        // The copy has the same name, content and place as the original, and differs only by date
        // taken.
        File original = new File(photo(older).url), copy = new File(Environment.getExternalStorageDirectory(), "Pictures/B/" + original.getName());
        copy.getParentFile().mkdirs();
        Files.copy(original.toPath(), copy.toPath());
        long newer = addToMediaStore(copy, T + DAY, LAT, LON);
        repo.syncMedia();
        Photo kept = photo(older), other = photo(newer);
        newAlbum("A").addPhotos(Collections.singletonList(kept));

        // Both copies are moved at once, and each stored row is expected to follow its own file,
        // with the album photo keeping "al".
        long olderMoved = movePhoto(older, "Pictures/C"), newerMoved = movePhoto(newer, "Pictures/D");
        repo.syncMedia();
        assertEquals("" + olderMoved, repo.findItemByPath("" + kept.id).thumbPath);
        assertEquals("al", repo.findItemByPath("" + kept.id).source);
        assertEquals("" + newerMoved, repo.findItemByPath("" + other.id).thumbPath);
    }
}
