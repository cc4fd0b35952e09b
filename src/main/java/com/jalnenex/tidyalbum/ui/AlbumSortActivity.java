package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.util.StringUtils;

/**
 * Lets the user pick the order of an album's photos: time added, time taken or file name, each
 * ascending or descending ("taa", "tad", "tca", "tcd", "fna", "fnd"). Done stores the choice as
 * the album's sort type and returns it to the caller in the "sortType" extra.
 */
public class AlbumSortActivity extends Activity {

    Long albumNo;

    /**
     * One row per order. Each row's tag is its sort type, and each row holds a sortTypeIcon that
     * marks the chosen one.
     */
    ViewGroup sortTypeLayout;

    private String sortType = "";

    /**
     * An album without a sort type shows "tad", the type new albums get.
     */
    final void loadSortType() {
        Album album = Album.findById(albumNo);
        selectSortType(StringUtils.isEmpty(album.coverTag) ? "tad" : album.coverTag);
    }

    /**
     * The rows' click handler (android:onClick in the layout).
     */
    public void setSortType(View row) {
        selectSortType(row.getTag().toString());
    }

    private void selectSortType(String type) {
        sortType = type;
        for (int i = 0; i < sortTypeLayout.getChildCount(); i++) {
            View row = sortTypeLayout.getChildAt(i);
            View icon = row.findViewById(R.id.sortTypeIcon);
            if (icon != null) {
                icon.setVisibility(type.equals(row.getTag()) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * The album screen re-reads the sort type from the database when it reloads its list.
     */
    public final void onSortDoneClick() {
        Album album = Album.findById(albumNo);
        album.coverTag = sortType;
        album.update();
        Intent intent = new Intent();
        intent.putExtra("sortType", sortType);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down);
    }

    @Override
    protected void onStart() {
        super.onStart();
        finishIfRequested();
    }

    void finishIfRequested() {
        if (PhotoDataRepository.getInstance().isSyncNeeded()) {
            openAlbumsAndFinish();
        }
    }

    void openAlbumsAndFinish() {
        AlbumsActivity_.createIntentBuilder(this).withClearTop().withSingleTop().start();
        // Result code 9 tells the album screen that this screen handed off to the albums screen.
        setResult(9);
        finish();
    }
}
