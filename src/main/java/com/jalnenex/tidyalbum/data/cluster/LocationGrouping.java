/*
 * Splits photos into those without coordinates, returned as selected, and geographic clusters
 * built greedily in input order. Each located photo joins the first existing Bounds whose contains
 * accepts it and widens that bound, or it starts a new Bounds at its own point with the given
 * precision. Cluster lists are emitted in bound creation order and summarised by
 * AlbumStatsBuilder.
 */
package com.jalnenex.tidyalbum.data.cluster;

import com.jalnenex.tidyalbum.data.model.Bounds;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.PhotoGroups;
import com.jalnenex.tidyalbum.util.AlbumStatsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Summary : Given a set of photos within a location bound, cluster the photos by location, so the
 * photos within a certain location gap will be in a group.
 */
public final class LocationGrouping {

	public static PhotoGroups clusterByLocation(List<Photo> inputPhotos, int locPrecision) {

		PhotoGroups out = new PhotoGroups();
		int len = inputPhotos.size();

		List<List<Photo>> grouped = new ArrayList<>();
		List<Photo> pending = new ArrayList<>();
		List<Photo> selected = new ArrayList<>();
		
		try {
			List<Bounds> boundSets = new ArrayList<>();
			Map<Bounds, List<Photo>> groupSets = new HashMap<>();

			for (int i = 0; i < len; i++) {
				Photo p = inputPhotos.get(i);
				// Both (0,0) and (-1,-1) count as having no location, so these photos skip
				// clustering.
				if (p.latitude == 0 && p.longitude == 0) {
					selected.add(p);
					continue;
				}
				if (p.latitude == -1 && p.longitude == -1) {
					selected.add(p);
					continue;
				}

				boolean hasGroup = false;
				int index = 0;

				for (Bounds g : boundSets) {
					if (g.contains(p.latitude, p.longitude)) {
						hasGroup = true;
						break;
					}
					index++;
				}

				// Widening the bound lets later photos near the enlarged edge join this cluster,
				// so the result depends on input order.
				if (hasGroup) {
					Bounds tmp = boundSets.get(index);
					tmp.expandTo(p.latitude, p.longitude);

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
					Bounds grp = new Bounds(p.latitude, p.longitude, locPrecision);

					List<Photo> photos = new ArrayList<>();
					photos.add(p);
					groupSets.put(grp, photos);

					boundSets.add(grp);
				}
			}

			for (Bounds g : boundSets) {
				List<Photo> photos = groupSets.get(g);
				if (photos.size() > 0) {
					grouped.add(photos);
				} else {
					for(Photo p: photos) {
						pending.add(p);
					}
				}
			}
		} catch (Exception e) {
			// After an exception, the groups built so far are still returned along with their
			// sections.
			e.getMessage();
		}

		out.sections = AlbumStatsBuilder.buildGroups(2, locPrecision, grouped);
		out.photoRows = grouped;
		out.pending = pending;
		out.selected = selected;

		return out;
	}

}
