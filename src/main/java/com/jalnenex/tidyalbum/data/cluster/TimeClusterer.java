/*
 * Groups photos into time ranges of one Calendar field in a single pass, without the count
 * threshold or the sorting used by PhotoOrganizer, then builds sections with AlbumStatsBuilder.
 * Each photo goes to the first range whose contains accepts its dateTaken divided by 1000, or else
 * starts a new TimeRange. Photos whose value is 0 go to selected. Input order is kept, so ranges
 * follow the order of the caller's list.
 */
package com.jalnenex.tidyalbum.data.cluster;

import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.PhotoGroups;
import com.jalnenex.tidyalbum.data.model.TimeRange;
import com.jalnenex.tidyalbum.util.AlbumStatsBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TimeClusterer {

    public static PhotoGroups organizeByTime(List<Photo> sourcePhotos, int timeRangeType) {
        PhotoGroups result = new PhotoGroups();
        int totalSize = sourcePhotos.size();
        List<List<Photo>> clusters = new ArrayList<List<Photo>>();
        List<Photo> noClusterphotoList = new ArrayList<Photo>();
        List<Photo> undated = new ArrayList<Photo>();

        try {
            List<TimeRange> ranges = new ArrayList<TimeRange>();
            Map<TimeRange, List<Photo>> rangeToPhotos = new HashMap<TimeRange, List<Photo>>();
            boolean inKey;
            for (int i = 0; i < totalSize; i++) {
                Photo photo = sourcePhotos.get(i);
                // Any dateTaken below 1000 also divides to 0, so such a photo is placed in
                // undated.
                long date = photo.dateTaken / 1000;
                inKey = false;
                if (date != 0) {
                    int cursor = 0;
                    for (TimeRange range : ranges) {
                        if (range.contains(date)) {
                            inKey = true;
                            break;
                        }
                        ++cursor;
                    }
                    if (inKey) {
                        TimeRange key = ranges.get(cursor);
                        // Only HOUR and AM_PM ranges stretch to include the new date; other fields
                        // keep each range as TimeRange built it.
                        if (timeRangeType == Calendar.HOUR || timeRangeType == Calendar.AM_PM) {
                            key.extendTo(date);
                        }
                        List<Photo> group = rangeToPhotos.get(key);
                        if (group == null) {
                            List<Photo> newGroup = new ArrayList<Photo>();
                            newGroup.add(photo);
                            rangeToPhotos.put(key, newGroup);
                        } else {
                            group.add(photo);
                            rangeToPhotos.put(key, group);
                        }
                    } else {
                        TimeRange newRange = new TimeRange(date, timeRangeType);
                        List<Photo> newGroup = new ArrayList<Photo>();
                        newGroup.add(photo);
                        rangeToPhotos.put(newRange, newGroup);
                        ranges.add(newRange);
                    }
                } else {
                    undated.add(photo);
                }
            }

            for (TimeRange range : ranges) {
                List<Photo> group = rangeToPhotos.get(range);
                // Each group is created holding one photo, so this test always passes and every
                // range becomes a cluster, which leaves noClusterphotoList empty.
                if (group.size() > 0) {
                    clusters.add(group);
                } else {
                    for (Photo tp : group) {
                        noClusterphotoList.add(tp);
                    }
                }
            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }
        // These assignments run after the try block, so an exception part-way still returns the
        // clusters and undated photos gathered up to that point.
        result.sections = AlbumStatsBuilder.buildGroups(1, timeRangeType, clusters);
        result.photoRows = clusters;
        result.pending = noClusterphotoList;
        result.selected = undated;
        return result;
    }
}
