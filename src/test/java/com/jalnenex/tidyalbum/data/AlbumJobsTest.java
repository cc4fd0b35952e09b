package com.jalnenex.tidyalbum.data;

import static com.jalnenex.tidyalbum.DeviceStandIns.*;
import static org.junit.Assert.*;

import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AlbumJobsTest extends DataTest {

    /**
     * Collects album ids in list order, so an order check compares plain strings.
     */
    private static List<String> aids(List<Album> albums) {
        List<String> aids = new ArrayList<>();
        for (Album album : albums) {
            aids.add(album.albumId);
        }
        return aids;
    }

    @Test
    public void createAddMoveCoverRenameAndReorder() throws Exception {
        List<Long> ids = addPhotos(4, CAMERA, T, 0, 0);
        sync();
        List<Photo> p = photos(ids);
        Album summer = newAlbum("Summer"), winter = newAlbum("Winter");
        // The two albums listed as "1" and "2" come ahead of the new ones, which newAlbum creates
        // a few ms apart in this order.
        assertEquals(Arrays.asList("1", "2", summer.albumId, winter.albumId), aids(Album.listAll()));

        // After three of the four photos go in, the count is 3, the cover is the first photo,
        // getNewDbVersion gives 1 for the fourth photo still outside, and an added photo's source
        // reads "al".
        summer.addPhotos(p.subList(0, 3));
        Album s = Album.findById(summer.id);
        assertEquals(3, s.photoCount);
        assertEquals("" + p.get(0).id, s.coverId);
        assertEquals(1, repo.getNewDbVersion());
        assertEquals("al", photo(ids.get(0)).source);

        List<AlbumItem> items = repo.listFolders(s);
        // Moving summer's first item to winter drops summer to 2 photos, and its cover moves on to
        // p1 because the old cover left.
        Album.findById(winter.id).addItems(s, items.subList(0, 1));
        s = Album.findById(summer.id);
        assertEquals(2, s.photoCount);
        assertEquals("" + p.get(1).id, s.coverId);
        assertEquals(1, Album.findById(winter.id).photoCount);
        assertEquals("" + p.get(0).id, repo.listFolders(Album.findById(winter.id)).get(0).photoId);

        // A cover chosen by hand holds through update() and a later addPhotos: 3 photos, cover
        // still p2.
        s.coverId = "" + p.get(2).id;
        s.coverUrl = p.get(2).url;
        s.title = "Summer 2021";
        s.update();
        s.addPhotos(p.subList(3, 4));
        s = Album.findById(summer.id);
        assertEquals("Summer 2021", s.title);
        assertEquals(3, s.photoCount);
        assertEquals("" + p.get(2).id, s.coverId);

        List<Album> albums = Album.listAll();
        // Swapping places 2 and 3 and then numbering sortIndex from 1 gives each album its own
        // index, so listAll returns winter before summer.
        Collections.swap(albums, 2, 3);
        for (int i = 0; i < albums.size(); i++) {
            albums.get(i).sortIndex = i + 1;
        }
        repo.updateAlbumOrder(albums);
        assertEquals(Arrays.asList("1", "2", winter.albumId, summer.albumId), aids(Album.listAll()));
        assertEquals(4, Album.getPhotosAlbum().photoCount);
    }
}
