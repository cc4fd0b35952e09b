/*
 * Album picker screen. Each time it starts, it asks the album repository whether a sync is needed
 * and, if so, opens the RollUntidy screen with a clear-top flag. The back key and the close path
 * finish with a fade-in and slide-right exit, while returnSwipePosition also passes back the
 * swipePosition it was given.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.model.Album;

import java.util.List;

public class SelectAlbumActivity extends Activity {
	Context mContext;
	LayoutInflater inflater;
	
	GridView albumGrid;

	/**
	 * Filled from the intent extra; it stays null when the caller sent none.
	 */
	Integer swipePosition;

	List<Album> albums = null;
	
	/**
	 * Created with this activity at field initialisation, before onCreate runs.
	 */
	AlbumSelectListener albumListener = new SelectAlbumResultListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		mContext = this;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so RollUntidy opens again each time the screen becomes visible
		// while a sync is still needed.
		checkNeedRoll();
	}

	void checkNeedRoll() {
		AlbumRepository dm = PhotoDataRepository.getInstance();
		// When no sync is needed, nothing happens and the picker stays open.
		if (dm.isSyncNeeded() == true) {
			openRollUntidy();
		}
	}

	void openRollUntidy() {
		RollUntidyActivity_.createSetupMenu(this).withClearTopFlag().start();
	}
	
	/**
	 * 닫기 애니메이션  실행함수 
	 */
	final void finishWithSlideRight() {
		finish();
		// The transition is set right after finish so this exit animation replaces the default
		// one.
		overridePendingTransition( R.anim.fade_in, R.anim.slide_out_right );
	}

	/**
	 * swipePosition 값을 결과로 전달하고 닫는다.
	 */
	final void returnSwipePosition() {
		Intent intent = new Intent();
		intent.putExtra("swipePosition", swipePosition);
		
		// The caller receives result code 11 with the "swipePosition" extra, which is null if no
		// position was passed in.
		setResult(11, intent);
		finish();
		overridePendingTransition( R.anim.fade_in, R.anim.slide_out_right );
	}

	/**
	 * 백키 이벤트 처리
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is consumed here, so the default back handling never runs; other keys go to
		// the parent.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithSlideRight();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
