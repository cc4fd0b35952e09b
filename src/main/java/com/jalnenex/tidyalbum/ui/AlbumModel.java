/*
 * Holds one album and its item list for the album screens. loadAlbum clears both and then looks
 * the album up by id, and loadPhotos, getAlbum and setAlbumName all read the album it sets, so it
 * must run first.
 */
package com.jalnenex.tidyalbum.ui;

import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;

import java.util.ArrayList;
import java.util.List;

public class AlbumModel {
	private Album album;
	private List<AlbumItem> photos = new ArrayList<AlbumItem>();

	public void clear() {
		album = null;
		photos.clear();
	}

	final void loadAlbum(Long albumId) {
		clear();
		album = Album.findById(albumId);
	}

	/**
	 * Replaces the list reference rather than filling the old list, so a list obtained earlier
	 * from getPhotos keeps its previous contents.
	 */
	final void loadPhotos() {
		photos = PhotoDataRepository.getInstance().listFolders(album);
	}

	final boolean hasPhotos() {
		return photos != null && !photos.isEmpty();
	}

	final Album getAlbum() {
		return album;
	}

	final List<AlbumItem> getPhotos() {
		return photos;
	}

	/**
	 * Stores the name in the album's networkType field, so a loaded album is required.
	 */
	final void setAlbumName(String name) {
		album.networkType = name;
	}
}
