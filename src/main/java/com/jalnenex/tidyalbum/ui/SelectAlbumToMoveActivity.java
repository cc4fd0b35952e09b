/*
 * Screen for choosing a destination album when moving photos. Each time it starts, it asks the
 * album repository whether a sync is needed and, if so, opens the albums screen with clear-top and
 * single-top set. The back key finishes it with a fade-in and slide-down exit.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.model.Album;

import java.util.List;

public class SelectAlbumToMoveActivity extends Activity {
	Context mContext;
	LayoutInflater inflater;
	
	GridView albumGrid;

	/**
	 * The album that the adapter receives as its current album; it stays null when the intent has
	 * no "albumNo" extra.
	 */
	Long albumNo;

	List<Album> albums = null;
	
	AlbumSelectListener albumListener = new SelectAlbumToMoveResultListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		mContext = this;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the album screen opens again each time while a sync is still
		// needed.
		checkNeedMove();
	}

	void checkNeedMove() {
		AlbumRepository dm = PhotoDataRepository.getInstance();
		// When no sync is needed, the picker simply stays open.
		if (dm.isSyncNeeded() == true) {
			openMoveAlbums();
		}
	}

	void openMoveAlbums() {
		// Clear-top together with single-top reuses an existing albums screen in the task instead
		// of stacking a new one.
		AlbumsActivity_.createIntentBuilder(this).withClearTop().withSingleTop().start();
	}
	
	/**
	 * 닫기 애니메이션  실행함수 
	 */
	final void finishWithSlideDown() {
		finish();
		// The transition is set after finish so the slide-down exit replaces the default one.
		overridePendingTransition( R.anim.fade_in, R.anim.slide_out_down );
	}

	/**
	 * 백키 이벤트 처리
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed so only the slide-down finish runs; other keys go to the
		// parent.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithSlideDown();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
