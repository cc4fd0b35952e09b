/*
 * Lets the user name a new album, choose its layout and save it. setupViews expects the view
 * fields to be bound already; it styles the frame and the name field, then opens the name editor.
 * showNameText and showNameEdit swap the editor with a read-only label. The select methods store a
 * layout code in viewType, which saveAlbum writes onto the new Album along with the typed name or
 * a placeholder. fromAlbums, compared with "y", decides between the slide-right exit and the fade
 * exit, and picks the matching analytics label.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.FlurryUtils;
import com.jalnenex.tidyalbum.util.StringUtils;

import java.util.HashMap;

public class Menu_NewAlbumActivity extends MenuBaseActivity {

	Context mContext;
	/**
	 * A String here, not a boolean. Only the exact value "y" counts as having come from the albums
	 * screen.
	 */
	String fromAlbums;
	/**
	 * The layout code saved on the album. It starts as "3g" and is changed by the three select
	 * methods.
	 */
	private String viewType = "3g";

	RelativeLayout headerLayout, rootLayout;

	ImageButton btn3Columns, btn4Columns, btnCollage;

	EditText nameEdit;

	TextView nameText;

	ImageView editIcon, albumImage, framedThumb, albumCover;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

	}

	final void setupViews() {

		framedThumb.setBackgroundResource(R.drawable.album_frame_default);

		Typeface typeFace = Typeface.createFromAsset(getAssets(), "font/OpenSansLight.ttf");
		nameEdit.setTypeface(typeFace);

		// The style map comes from ThemeManager. Its "as_framed" entry must hold an Integer
		// resource id, or the cast throws.
		HashMap<String, Object> seldAlbumInfo = (HashMap<String, Object>) ThemeManager.getInstance().getAlbumStyles();
		albumImage.setImageResource((Integer) seldAlbumInfo.get("as_framed"));

		showNameEdit();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every start, so a sync that became pending in the meantime sends the user back
		// to the albums screen.
		resumeAlbums();

		AnalyticsTracker.sendScreenView(
				PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "New Album");

	}

	/**
	 * Unlike the help screens, this always uses the after-save launch, whatever the value of
	 * fromAlbums.
	 */
	void resumeAlbums() {
		if (PhotoDataRepository.getInstance().isSyncNeeded()) {
			openAlbumsAfterSave();
		}
	}

	void openAlbumsAfterSave() {
		AlbumsActivity_.createIntentBuilder(this).withProgress().withClearTop().start();
	}

	public final void showNameText() {

		nameText.setVisibility(View.VISIBLE);
		editIcon.setVisibility(View.VISIBLE);

		String inputName = nameEdit.getText().toString();

		// An empty name shows the album_name_nothing placeholder, so the label is never blank.
		if (inputName == null
				|| "".equals(inputName)) {
			inputName = getResources().getString(R.string.album_name_nothing).toString();
		}

		nameText.setText(inputName);

		nameEdit.setVisibility(View.GONE);

	}

	public final void resumeNameEdit() {
		showNameEdit();
	}

	private void showNameEdit() {

		nameText.setVisibility(View.GONE);
		editIcon.setVisibility(View.GONE);
		nameEdit.setVisibility(View.VISIBLE);

		// The key listener is attached again each time the editor is shown.
		nameEdit.setOnKeyListener(new NewAlbumKeyListener(this));

		nameEdit.setFocusableInTouchMode(true);
		// Focus is taken and the caret is placed after the existing text before the soft keyboard
		// is requested with SHOW_IMPLICIT.
		nameEdit.requestFocus();
		nameEdit.setSelection(nameEdit.length());

		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(nameEdit, InputMethodManager.SHOW_IMPLICIT);
	}

	public final void closeScreen() {

		// With "y", the root slides out to the right, and fillAfter keeps it off-screen while the
		// listener handles what comes next. Any other value returns RESULT_OK and finishes with a
		// fade.
		if ("y".equals(fromAlbums)) {
			Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_right);
			anim.setFillAfter(true);
			anim.setAnimationListener(new NewAlbumCloseAnimationListener(this));
			rootLayout.startAnimation(anim);
		} else {
			setResult(RESULT_OK, null);
			finish();
			overridePendingTransition(R.anim.fade_in,
					R.anim.fade_out);
		}
	}

	public final void select4Columns() {

		// Each select method sets one code and marks only its own button as selected. Example:
		// select4Columns stores "4g" and resets the other two buttons to normal.
		viewType = "4g";

		btn3Columns.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_nor);
		btn4Columns.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_sel);
		btnCollage.setBackgroundResource(R.drawable.album_btn_viewtype_collage_nor);

	}

	public final void select3Columns() {

		viewType = "3g";

		btn3Columns.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_sel);
		btn4Columns.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_nor);
		btnCollage.setBackgroundResource(R.drawable.album_btn_viewtype_collage_nor);

	}

	public final void selectCollage() {

		viewType = "dg";

		btn3Columns.setBackgroundResource(R.drawable.album_btn_viewtype_3columns_nor);
		btn4Columns.setBackgroundResource(R.drawable.album_btn_viewtype_4columns_nor);
		btnCollage.setBackgroundResource(R.drawable.album_btn_viewtype_collage_sel);

	}

	public final void saveAlbum() {

		String inputName = nameEdit.getText().toString();

		// An empty name is saved as the album_name_nothing placeholder.
		if (StringUtils.isEmpty(inputName)) {
			inputName = getResources().getString(R.string.album_name_nothing).toString();
		}

		Album album = new Album();
		album.title = inputName;
		album.networkType = viewType;
		album.coverTag = "tad";
		// The album is saved before finish, so it is stored whichever exit path follows.
		album.save();

		FlurryUtils.logEvent("New Album");

		finish();

		// The "y" path slides out to the right and logs the Albums_NewAlbum label. Any other value
		// fades out and logs the Menu_NewAlbum label.
		if ("y".equals(fromAlbums)) {
			overridePendingTransition(R.anim.fade_in,
					R.anim.slide_out_right);

			AnalyticsTracker.sendEvent(
					PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
					"Album", "Create", "Where: Albums_NewAlbum", 1L);

		} else {
			overridePendingTransition(R.anim.fade_in,
					R.anim.fade_out);

			AnalyticsTracker.sendEvent(
					PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
					"Album", "Create", "Where: Menu_NewAlbum", 1L);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;

		// Back is consumed and handled by closeScreen, so it follows the same exit rules as the
		// close button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			closeScreen();

			return true;

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
