/*
 * Groups photos by their duration value in whole seconds, greedily and in input order. A photo
 * joins the first TimeRange whose contains accepts its seconds value, or it starts a new TimeRange
 * built from that value and 6; ranges are never widened. Groups are emitted in range creation
 * order, sections come from AlbumStatsBuilder.buildGroupsByDate, and pending is always returned
 * empty.
 */
package com.jalnenex.tidyalbum.data.cluster;

import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.PhotoGroups;
import com.jalnenex.tidyalbum.util.AlbumStatsBuilder;
import com.jalnenex.tidyalbum.data.model.TimeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Summary : given a set of photos in a time of given duration, group the photos temporally in
 * clusters.
 */
public final class TimeGrouping {

    public static PhotoGroups groupByTime(List<Photo> inputPhotos) {
        PhotoGroups out = new PhotoGroups();
        int len = inputPhotos.size();

        List<List<Photo>> grouped = new ArrayList<>();
        List<Photo> pending = new ArrayList<>();

        List<Photo> selected = new ArrayList<>();

        try {
            List<TimeRange> timeRanges = new ArrayList<>();
            Map<TimeRange, List<Photo>> groupSets = new HashMap<>();

            for (int i = 0; i < len; i++) {
                Photo p = inputPhotos.get(i);

                // Integer division truncates milliseconds, so 2500 becomes 2. Any duration under
                // 1000 becomes 0, and that photo goes to selected instead of a group.
                long duration = p.duration / 1000L;
                if (duration == 0) {
                    selected.add(p);
                    continue;
                }

                boolean hasGroup = false;
                int index = 0;

                // When the loop breaks, index equals the position of the matching range, so
                // get(index) returns that range.
                for (TimeRange g : timeRanges) {
                    if (g.contains(duration)) {
                        hasGroup = true;
                        break;
                    }
                    index++;
                }

                if (hasGroup) {
                    TimeRange tmp = timeRanges.get(index);
                    List<Photo> photos = groupSets.get(tmp);
                    if (photos == null) {
                        photos = new ArrayList<>();
                        photos.add(p);
                        groupSets.put(tmp, photos);
                    } else {
                        photos.add(p);
                        groupSets.put(tmp, photos);
                    }

                } else {
                    TimeRange grp = new TimeRange(duration, 6);
                    List<Photo> photos = new ArrayList<>();
                    photos.add(p);
                    groupSets.put(grp, photos);

                    timeRanges.add(grp);
                }
            }

            for (TimeRange t : timeRanges) {
                List<Photo> photos = groupSets.get(t);
                grouped.add(photos);
            }
        }

        catch (Exception e) {
            // An exception keeps whatever groups were built before it, and the result is still
            // assembled below.
            e.getMessage();
        }

        out.sections = AlbumStatsBuilder.buildGroupsByDate(grouped);
        out.photoRows = grouped;
        out.pending = pending;
        out.selected = selected;

        return out;
    }

}
