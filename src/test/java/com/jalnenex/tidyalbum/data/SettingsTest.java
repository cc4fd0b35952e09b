package com.jalnenex.tidyalbum.data;

import static com.jalnenex.tidyalbum.DeviceStandIns.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.jalnenex.tidyalbum.data.model.Album;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsTest extends DataTest {

    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void settingsAreKeptThroughTheRepository() {
        repo.applyThemePrefs(map("theme.type", "T0002", "theme.wallpaper_msid", "", "theme.wallpaper_data", ""));
        assertEquals("T0002", repo.getPasscodeSettingsMap().get("theme.type"));

        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        repo.applyAlarmPrefs(map("alarm.use", "y", "alarm.type", "ut"));
        assertEquals(map("alarm.use", "y", "alarm.type", "ut"), repo.getThemeSettingsMap());
        assertEquals(12 * AlarmManager.INTERVAL_HOUR, shadowOf(alarms).peekNextScheduledAlarm().interval);
        repo.applyAlarmPrefs(map("alarm.use", "n", "alarm.type", "ut"));
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());

        Map<String, String> albums = repo.getStatusSettingsMap();
        albums.put("setting.albums.allphoto", "n");
        repo.applyPasscodePrefs(albums);
        assertEquals(1, Album.listAll().size());
        assertEquals("2", Album.listAll().get(0).albumId);
        albums.put("setting.albums.allphoto", "y");
        repo.applyPasscodePrefs(albums);
        assertEquals("1", Album.listAll().get(0).albumId);
        assertEquals(2, Album.listAll().size());

        repo.deleteAlbum("i");
        assertEquals("i", repo.getCurrentBucketHash());
        repo.deleteAlbumByPath("mail");
        repo.deleteAlbumByPath("chat");
        repo.deleteAlbumByPath("mail");
        assertEquals(Arrays.asList("mail", "chat"), repo.getAlbumNames());
        repo.applyStatusPrefs(map("status.filtertype", "2", "status.filterprogress", "3"));
        assertEquals(map("status.filtertype", "2", "status.filterprogress", "3"), repo.getTagMap());
    }

    @Test
    public void storageFiguresAndClearData() throws Exception {
        List<Long> ids = addPhotos(3, CAMERA, T, 0, 0);
        sync();
        repo.updateItemsInAlbum(photos(ids.subList(0, 1)), null);
        newAlbum("A").addPhotos(photos(ids.subList(1, 2)));
        File cached = new File(context.getExternalCacheDir(), "thumbs/1.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1000]);
        }
        long photoBytes = 0;
        for (long id : ids) {
            photoBytes += new File(photo(id).url).length();
        }

        Map<String, Long> figures = repo.getAlbumIdMap();
        assertEquals(3L, (long) figures.get("osphotocount"));
        assertEquals(photoBytes, (long) figures.get("osphotosize"));
        assertEquals(context.getDatabasePath("tidyalbum.db").length(), (long) figures.get("tidydbize"));
        assertEquals(1000L, (long) figures.get("tidycachesize"));
        assertEquals(Arrays.asList(1L, 1L, 1L), Arrays.asList(figures.get("archivedcount"), figures.get("untidycount"),
                figures.get("tidycount")));

        repo.applyAlarmPrefs(map("alarm.use", "y", "alarm.type", "np"));
        repo.clearData();
        assertNull(shadowOf(context.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        assertEquals("n", repo.getThemeSettingsMap().get("alarm.use"));
        assertFalse(context.getDatabasePath("tidyalbum.db").exists());
        assertFalse(cached.exists());
        assertEquals(2, Album.listAll().size());
        assertEquals(0, repo.getNewDbVersion());
    }
}
