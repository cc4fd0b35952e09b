/*
 * Buckets photos into lists keyed by each photo's syncTag, then rebuilds the map in display order.
 * sortFolders asks findCameraFolder for the device camera folder name and moves that bucket to the
 * front under the caller's cameraTag key. It then appends the other buckets by descending photo
 * count using GroupCountComparator. The returned LinkedHashMap keeps that insertion order, and
 * callers get null if grouping throws.
 */
package com.jalnenex.tidyalbum.data.cluster;

import android.os.Environment;

import com.jalnenex.tidyalbum.data.model.Label;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.util.NullChecks;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Summary : groups photos by their folder, with the camera folder first and the remaining
 * folders ordered by photo count.
 */
public final class FolderGrouping {

    /**
     * A null list throws before the try block. Any exception inside the loop or the sort is
     * swallowed, and the method returns null instead of a map.
     */
    public static Map<String, List<Photo>> groupByFolder(String cameraTag, List<Photo> inputPhotos) {
        int len = inputPhotos.size();
        Map<String, List<Photo>> map = new HashMap<>();
        try {
            for (int i = 0; i < len; i++) {
                Photo p = inputPhotos.get(i);
                String folder = p.syncTag;

                List<Photo> photos = map.get(folder);
                if (photos != null) {
                    photos.add(p);
                    map.put(folder, photos);
                } else {
                    photos = new ArrayList<>();
                    photos.add(p);
                    map.put(folder, photos);
                }
            }

            return sortFolders(cameraTag, map);
        } catch (Exception e) {
            e.getMessage();
        }

        return null;
    }

    private static Map<String, List<Photo>> sortFolders(String cameraTag, Map<String, List<Photo>> map) {
        Map<String, List<Photo>> out = new LinkedHashMap<>();

        // The DCIM lookup falls back to "Camera", so a bucket keyed "Camera" is promoted even when
        // no DCIM folder is found.
        String folderDCIM = findCameraFolder();
        if (!NullChecks.isEmpty(folderDCIM)) {
            List<Photo> photos = map.get(folderDCIM);
            if (photos != null) {
                out.put(cameraTag, photos);
                map.remove(folderDCIM);
            }
        }

        // Labels carry only a name and a count so the sort can order the keys, and the map is read
        // again by name afterwards. Collections.sort is stable, so folders with equal counts keep
        // the HashMap's iteration order.
        List<String> list = new ArrayList<>(map.keySet());
        List<Label> labels = new ArrayList<>();
        for (String s : list) {
            List<Photo> photos = map.get(s);
            Label g = new Label();
            g.name = s;
            if (photos != null) {
                g.count = photos.size();
            }

            labels.add(g);
        }

        Collections.sort(labels, new GroupCountComparator());

        for (Label g : labels) {
            out.put(g.name, map.get(g.name));
        }

        return out;
    }

    /**
     * Returns the last path segment of the first DCIM subdirectory, in listFiles order, whose
     * absolute path contains "/Camera", "/camera" or "/100" past index 0; for example
     * ".../DCIM/100ANDRO" gives "100ANDRO". A missing DCIM folder, no match, or an exception such
     * as a null listing leaves the default "Camera".
     */
    private static String findCameraFolder() {
        String out = "Camera";
        try {
            String folderPath;
            File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (f.exists()) {
                File[] files = f.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isDirectory()) {
                        folderPath = file.getAbsolutePath();
                        if (folderPath.lastIndexOf("/Camera") > 0) {
                            return folderName(folderPath);
                        } else if (folderPath.lastIndexOf("/camera") > 0) {
                            return folderName(folderPath);
                        } else if (folderPath.lastIndexOf("/100") > 0) {
                            return folderName(folderPath);
                        }
                    }
                }
            }
        }  catch (Exception e) {
            e.getMessage();
        }

        return out;
    }

    private static String folderName(String path) {
        String out = "Camera";
        if (!NullChecks.isEmpty(path)) {
            if (path.lastIndexOf("/") > 0) {
                out = path.substring( path.lastIndexOf("/") + 1, path.length());
            }
        }

        return out;
    }

}
