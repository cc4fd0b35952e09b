/*
 * Lists all albums in a draggable grid for a picker and returns a chosen image. setupViews runs
 * once the views are bound: it loads the list, attaches the adapter and click listeners, resets
 * the multi-select flag and shows a hint toast. onResume applies the theme background and reloads
 * the album list. isMulti holds "y" or "n", and toggleMultiSelect keeps the checkbox in step with
 * it. onActivityResult rebinds the grid when a child activity cancels; for result code 11 it turns
 * an "msid" extra into a MediaStore image URI and finishes with RESULT_OK.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnenex.common.ui.views.AlbumAdapter;
import com.jalnenex.common.ui.views.DraggableGridView;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase2;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;

import java.util.HashMap;
import java.util.List;

public class Intent_ProcessPickAlbumsActivity extends Activity {

	Context mContext;

	/**
	 * Album style map from ThemeManager; its "as_bg" entry is used as the root background resource
	 * id.
	 */
	HashMap<String, Object> settings;

	RelativeLayout rootLayout;

	LinearLayout albumsLayout;

	CheckBox isMultiCheck;

	/** bottom bar **/
	RelativeLayout albumTitleLayout;

	DraggableGridView albumGridView;

	List<Album> albums;

	/**
	 * Holds "y" or "n"; toggleMultiSelect flips it and setupViews resets it to "n".
	 */
	String isMulti = "n";

	ScrollView scroller = null;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		mContext = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		/** Load theme and background **/
		settings = (HashMap<String, Object>) ThemeManager.getInstance().getAlbumStyles();
		// rootLayout must already be bound, and the value under "as_bg" is cast to Integer.
		rootLayout.setBackgroundResource((Integer) settings.get("as_bg"));
		// Refreshes only the albums field; the grid adapter is not rebuilt here.
		loadAlbums();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		albums = null;
		TidyAlbumApplication.flushMemory();
	}

	/**
	 * Load albums from db
	 */
	private void loadAlbums() {
		// The database upgrade runs before any read. Media is then synced only when the repository
		// reports it is needed, and finally all albums are listed.
		AlbumDatabase2.upgrade(mContext);

		TidyAlbumApplication.flushMemory();

		AlbumRepository repo = PhotoDataRepository.getInstance();

		if (repo.isSyncNeeded()) {
			repo.syncMedia();
		}

		/** retrieve the albums **/
		albums = Album.listAll();
	}

	final void setupViews() {
		loadAlbums();
		bindAdapter();
		albumGridView.setParentScrollView(scroller);
		// Long click is off and rearranging is handed to NoOpRangeListener; item clicks go to
		// AlbumItemClickListener3.
		albumGridView.setLongClickable(false);
		albumGridView.setOnItemClickListener(new AlbumItemClickListener3(this));
		albumGridView.setOnRearrangeListener(new NoOpRangeListener(this));

		// Each setup starts in single-select mode with the checkbox cleared.
		isMulti = "n";
		isMultiCheck.setChecked(false);

		String msg = getResources().getString(R.string.intent_albums_select_descripton).toString();
		int duration = Toast.LENGTH_SHORT;

		Toast toast = Toast.makeText(this, msg, duration);
		TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
		if (v != null) {
			v.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		}
		toast.show();
	}

	private void bindAdapter() {
		AlbumAdapter adapter = new AlbumAdapter(this, albums);
		albumGridView.setAdapter(adapter, false);
	}

	public final void toggleMultiSelect() {
		if ("y".equals(isMulti)) {
			isMultiCheck.setChecked(false);
			this.isMulti = "n";
		} else {
			isMultiCheck.setChecked(true);
			this.isMulti = "y";
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A canceled child result reloads the albums and builds a new adapter for the grid.
		boolean loadAlbum = resultCode == Activity.RESULT_CANCELED;
		if (loadAlbum) {
			loadAlbums();
			bindAdapter();
		} else if (resultCode == 11) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				String msid = (String) bundle.get("msid");
				// msid must be a decimal string, since Long.parseLong rejects anything else. For
				// example, "42" yields the external images content URI with /42 appended. The new
				// intent carries only that URI and a read-permission grant.
				Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(msid));
				data = new Intent(null, uri);
				data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				this.setResult(Activity.RESULT_OK, data);
				this.finish();
			}
		} else if (resultCode == 12) {
			data.getExtras();
		}
	}

}
