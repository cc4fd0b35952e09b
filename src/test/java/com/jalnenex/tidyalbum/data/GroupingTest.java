/*
 * Checks how the repository groups synced photos: by hour or day, by distance between places, by
 * folder, and into smart clusters. Each test adds JPEGs through DeviceStandIns, runs sync() and
 * then reads one grouping. The ids helper turns each group into its sorted media ids, so a group
 * is compared by membership while the group order stays as returned.
 */
package com.jalnenex.tidyalbum.data;

import static com.jalnenex.tidyalbum.DeviceStandIns.*;
import static org.junit.Assert.*;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.PhotoGroups;
import com.jalnenex.tidyalbum.data.model.SortKey;
import com.jalnenex.tidyalbum.util.PhotoLabels;
import com.jalnenex.tidyalbum.util.TimeLabels;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class GroupingTest extends DataTest {

    /** The media ids of each group, in the order the roll screen shows them. */
    private static List<List<Long>> ids(List<List<Photo>> rows) {
        List<List<Long>> out = new ArrayList<>();
        for (List<Photo> row : rows) {
            List<Long> ids = new ArrayList<>();
            for (Photo p : row) {
                ids.add(Long.parseLong(p.thumbPath));
            }
            // A null comparator sorts by natural Long order.
            ids.sort(null);
            out.add(ids);
        }
        return out;
    }

    @Test
    public void groupsByTimeWithLabels() {
        // Photos at T, T+50 min, T+100 min, T+5 h and T+1 day; a to c span 100 minutes yet share
        // one hour group, while d stands alone.
        long a = addPhoto(CAMERA, T, 0, 0, 8, 6), b = addPhoto(CAMERA, T + 50 * 60000, 0, 0, 8, 6);
        long c = addPhoto(CAMERA, T + 100 * 60000, 0, 0, 8, 6), d = addPhoto(CAMERA, T + 5 * HOUR, 0, 0, 8, 6);
        long e = addPhoto(CAMERA, T + DAY, 0, 0, 8, 6);
        sync();
        PhotoGroups hours = repo.getGroupOption(Calendar.HOUR);
        assertEquals(Arrays.asList(Arrays.asList(e), Arrays.asList(d), Arrays.asList(a, b, c)), ids(hours.photoRows));
        // By day, a to d all fall on June 15 and e on June 16; the newest group comes first.
        PhotoGroups days = repo.getGroupOption(Calendar.DAY_OF_YEAR);
        assertEquals(Arrays.asList(Arrays.asList(e), Arrays.asList(a, b, c, d)), ids(days.photoRows));
        // The June 15 section has index 4, matching its four photos, and minStamp is its earliest
        // photo T in seconds; the labels are year and "Jun 15".
        SortKey day = days.sections.get(1);
        assertEquals(4, day.index);
        assertEquals(T / 1000, day.minStamp);
        assertArrayEquals(new String[] {"2021", "Jun 15"}, TimeLabels.getTimeLabels(context, day.endIndex, day.minStamp, false));
    }

    @Test
    public void groupsByDistanceAndFolder() {
        long seoul = addPhoto(CAMERA, T, LAT, LON, 8, 6);
        // A metre east is 1/(111320·cos lat) degrees; at 37.5665° cos is about 0.793, so 900 m is
        // about 0.0102°.
        long east900m = addPhoto(CAMERA, T + 1000, LAT, LON + 900 / (111320 * Math.cos(Math.toRadians(LAT))), 8, 6);
        long busan = addPhoto(DOWNLOAD, T + 2000, 35.1796, 129.0756, 8, 6);
        // A degree of latitude is about 111320 m, so 1100 m north is about 0.0099°.
        long north1100m = addPhoto(DOWNLOAD, T + 3000, 35.1796 + 1100 / 111320.0, 129.0756, 8, 6);
        long nowhere = addPhoto(DOWNLOAD, T + 4000, 0, 0, 8, 6);
        sync();
        // With 1000 m, seoul and east900m (900 m apart) join, while busan and north1100m (1100 m
        // apart) split; the photo at 0, 0 has no place and lands in selected, not in a row.
        PhotoGroups near = repo.getViewOption(1000);
        assertEquals(Arrays.asList(Arrays.asList(north1100m), Arrays.asList(busan), Arrays.asList(seoul, east900m)),
                ids(near.photoRows));
        assertEquals(Arrays.asList(Arrays.asList(nowhere)), ids(Arrays.asList(near.selected)));
        assertEquals(LAT, near.sections.get(2).minValue, 0.001);

        // Folder keys: the camera folder shows under its string resource, Download under its own
        // name, holding busan, north1100m and nowhere.
        Map<String, List<Photo>> folders = repo.getItemsByAlbum();
        assertEquals(Arrays.asList(context.getString(R.string.filter_folder_camera), "Download"), new ArrayList<>(folders.keySet()));
        assertEquals(3, folders.get("Download").size());
    }

    @Test
    public void smartClustersAreBigFoldersPlacesAndDays() {
        // 20 unplaced Download photos a month back, 15 at Seoul on June 15, 10 at Jeju on June 18;
        // each set makes one cluster, newest first.
        addPhotos(20, DOWNLOAD, T - 30 * DAY, 0, 0);
        addPhotos(15, CAMERA, T, LAT, LON);
        List<Long> jeju = addPhotos(10, CAMERA, T + 3 * DAY, 33.4996, 126.5312);
        sync();
        PhotoGroups smart = repo.getSortOption(10);
        assertEquals(3, smart.photoRows.size());
        assertEquals(jeju, ids(smart.photoRows).get(0));
        int[] types = new int[3];
        String[] labels = new String[3];
        for (int i = 0; i < 3; i++) {
            // startIndex carries the cluster's type: 2 and 3 for the two dated clusters, 0 for the
            // folder.
            types[i] = smart.sections.get(i).startIndex;
            labels[i] = PhotoLabels.getLocationLabel(context, smart.sections.get(i), -1, -1);
        }
        assertArrayEquals(new int[] {2, 3, 0}, types);
        assertArrayEquals(new String[] {"2021 Jun 18", "2021 Jun 15", "Download"}, labels);
        assertEquals(15, smart.photoRows.get(1).size());
    }

    @Test
    public void smartClustersNeedEnoughPhotos() {
        // 19 stays under the folder's 20; the two days average (12 + 9) / 2 = 10.5, so the
        // 12-photo day passes and the 9-photo day does not.
        addPhotos(19, DOWNLOAD, T - 30 * DAY, 0, 0);
        List<Long> busyDay = addPhotos(12, CAMERA, T, 0, 0);
        addPhotos(9, CAMERA, T + 2 * DAY, 0, 0);
        sync();
        // A folder needs 20 photos; a month or day needs the average of its siblings (at least 10), a lone one any number.
        PhotoGroups smart = repo.getSortOption(10);
        assertEquals(Arrays.asList(busyDay), ids(smart.photoRows));
        assertEquals(3, smart.sections.get(0).startIndex);
    }

    @Test
    public void smartClustersTakeAPhotoWithOneZeroCoordinateOnce() {
        // Twelve photos with a real latitude but longitude 0 are expected once each, in a single
        // cluster.
        List<Long> meridian = addPhotos(12, CAMERA, T, LAT, 0);
        sync();
        assertEquals(Arrays.asList(meridian), ids(repo.getSortOption(10).photoRows));
    }
}
