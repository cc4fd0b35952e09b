package com.jalnenex.tidyalbum.data;

import static com.jalnenex.tidyalbum.DeviceStandIns.*;
import static org.junit.Assert.*;

import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.PhotoConverter;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AlbumJobsTest extends DataTest {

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
        assertEquals(Arrays.asList("1", "2", summer.albumId, winter.albumId), aids(Album.listAll()));

        summer.addPhotos(p.subList(0, 3));
        Album s = Album.findById(summer.id);
        assertEquals(3, s.photoCount);
        assertEquals("" + p.get(0).id, s.coverId);
        assertEquals(1, repo.getNewDbVersion());
        assertEquals("al", photo(ids.get(0)).source);

        List<AlbumItem> items = repo.listFolders(s);
        Album.findById(winter.id).addItems(s, items.subList(0, 1));
        s = Album.findById(summer.id);
        assertEquals(2, s.photoCount);
        assertEquals("" + p.get(1).id, s.coverId);
        assertEquals(1, Album.findById(winter.id).photoCount);
        assertEquals("" + p.get(0).id, repo.listFolders(Album.findById(winter.id)).get(0).photoId);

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
        Collections.swap(albums, 2, 3);
        for (int i = 0; i < albums.size(); i++) {
            albums.get(i).sortIndex = i + 1;
        }
        repo.deleteAlbums(albums);
        assertEquals(Arrays.asList("1", "2", winter.albumId, summer.albumId), aids(Album.listAll()));
        assertEquals(4, Album.getPhotosAlbum().photoCount);
    }

    /** Deletes the album as the album screen does, first untidying ("rl"), archiving ("ar") or deleting its photos. */
    private void removeAlbum(Album album, String how) {
        album = Album.findById(album.id);
        List<Photo> photos = PhotoConverter.convertPhotos(repo.listFolders(album));
        if (how.equals("rl")) {
            album.attachPhotos(photos);
        } else if (how.equals("ar")) {
            album.removePhotos(photos);
        } else {
            album.replacePhotos(photos);
        }
        album.remove();
    }

    @Test
    public void deletingAnAlbumUntidiesArchivesOrDeletesItsPhotos() throws Exception {
        List<Long> ids = addPhotos(3, CAMERA, T, 0, 0);
        sync();
        Album[] albums = {newAlbum("A"), newAlbum("B"), newAlbum("C")};
        String[] ways = {"rl", "ar", "del"};
        for (int i = 0; i < 3; i++) {
            albums[i].addPhotos(Collections.singletonList(photo(ids.get(i))));
        }
        Photo deleted = photo(ids.get(2));
        for (int i = 0; i < 3; i++) {
            removeAlbum(albums[i], ways[i]);
        }
        assertEquals(Arrays.asList("1", "2"), aids(Album.listAll()));
        assertEquals("rl", photo(ids.get(0)).source);
        assertEquals("ar", photo(ids.get(1)).source);
        assertNull(photo(ids.get(2)));
        assertFalse(new File(deleted.url).exists());
        assertEquals(2, AlbumDatabase.getMediaCount());
        assertEquals(2, Album.getPhotosAlbum().photoCount);
        assertEquals(0, AlbumDatabase.countAlbumPhotos());
    }
}
