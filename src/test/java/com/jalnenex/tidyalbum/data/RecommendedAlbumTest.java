package com.jalnenex.tidyalbum.data;

import static com.jalnenex.tidyalbum.DeviceStandIns.*;
import static org.junit.Assert.*;

import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumCache;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class RecommendedAlbumTest extends DataTest {

    @Test
    public void recommendedAlbumIsOfferedSavedDismissedAndTurnedOff() {
        List<Long> first = addPhotos(100, CAMERA, T, LAT, LON);
        addPhotos(100, CAMERA, T + 10 * DAY, LAT, LON);
        sync();
        AlbumCache cache = TidyAlbumApplication.getAlbumManager();
        assertTrue(cache.ensureLoaded(context));
        Album offer = repo.findAlbumById(AlbumCache.emptyTag);
        assertEquals("ldt", offer.type);
        assertEquals(100, offer.photoCount);
        assertEquals(100, repo.listFolders(offer).size());

        cache.flushPhotos();
        assertNull(cache.getAlbum());
        assertTrue(cache.ensureLoaded(context));
        Album second = cache.getAlbum();
        assertNotEquals(offer.coverId, second.coverId);

        repo.updateItemsInAlbum(Collections.singletonList(photo(first.get(0))), null);
        assertNotNull(cache.getAlbum());
        cache.saveAlbum();
        Album saved = Album.listAll().get(2);
        assertEquals(second.title, saved.title);
        assertEquals(100, saved.photoCount);
        assertEquals(99, repo.getNewDbVersion());
        assertFalse(cache.ensureLoaded(context));

        cache.clearPrefs(context);
        assertTrue(AppPreferences.isRecommendDisabled(context));
    }
}
