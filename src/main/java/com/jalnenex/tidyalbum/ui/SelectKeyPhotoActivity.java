/*
 * Screen for choosing a key photo. Each time it starts, it asks the album repository whether a
 * sync is needed and, if so, opens the albums screen with clear-top and single-top set. The back
 * key finishes it with a cancelled result and a slide-down exit.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jalnenex.common.ui.views.BounceListView;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.model.AlbumItem;

import java.util.List;

public class SelectKeyPhotoActivity extends Activity {
	Context mContext;
	LayoutInflater inflater;

	BounceListView photoList;
	RelativeLayout emptyLayout;

	PhotoRepository photoRepository;

	/**
	 * When this is greater than zero, the list shows that album's folders; otherwise positionNo
	 * selects the photo list.
	 */
	Long albumNo;
	int positionNo;

	List<AlbumItem> photos = null;

	/**
	 * Created with this activity at field initialisation, so it exists before any view is bound.
	 */
	AlbumSelectListener photoListener = new SelectKeyPhotoResultListener(this);

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the album list opens again while a sync is still needed.
		checkNeedKeyPhoto();
	}

	void checkNeedKeyPhoto() {
		AlbumRepository dm = PhotoDataRepository.getInstance();
		// When no sync is needed, nothing happens and the list stays on screen.
		if (dm.isSyncNeeded() == true) {
			openKeyPhotoAlbums();
		}
	}

	void openKeyPhotoAlbums() {
		AlbumsActivity_.createIntentBuilder(this).withClearTop().withSingleTop().start();
	}

	/**
	 * 취소 결과를 설정하고 닫는다.
	 */
	public final void finishWithResult() {
		// The caller always gets RESULT_CANCELED with an empty intent on this path, so it can tell
		// a dismissal from a pick.
		setResult(Activity.RESULT_CANCELED, new Intent());
		finish();
		overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
	}

	/**
	 * 백키 이벤트 처리
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
