/*
 * Lets the user choose a distance unit between two icons and returns the choice to the caller.
 * applyDistanceUnit reads the stored value and selects an icon, and setDisType maps a tapped
 * view's tag to a button number. saveAndExit stores the chosen unit and returns it.
 * updateDistanceIcon is the one place where distanceUnit and the icon visibility change together.
 * On each start, routeToAlbums opens the albums screen with clear-top whenever the repository
 * reports that a sync is needed.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;

public class Menu_SettingsDistanceActivity extends MenuBaseActivity {

    boolean openedFromAlbums;

    ImageView disTypeIcon2;
    ImageView disTypeIcon1;

    /**
     * Empty until updateDistanceIcon first runs; after that it holds "m" or "i".
     */
    private String distanceUnit = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setDisType(View layer) {
        // The tag must be an integer string. For example, tag "2" selects icon 2 and unit "i". A
        // non-numeric tag throws NumberFormatException, and a null tag throws
        // NullPointerException.
        int buttonNum = Integer.parseInt(layer.getTag().toString());
        updateDistanceIcon(buttonNum);
    }

    public final void saveAndExit() {
        PhotoDataRepository.getInstance().saveDistanceUnit(this.distanceUnit);
        Intent intent = new Intent();
        intent.putExtra("distanceUnitType", this.distanceUnit);
        // -1 is Activity.RESULT_OK; the chosen unit travels back under "distanceUnitType".
        setResult(-1, intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.menu_slide_out_down);
    }

    private void updateDistanceIcon(int buttonNum) {
        // Both icons are hidden first so exactly one ends up visible. Any number other than 2,
        // including 1, yields "m" and icon 1.
        disTypeIcon1.setVisibility(View.INVISIBLE);
        disTypeIcon2.setVisibility(View.INVISIBLE);
        switch (buttonNum) {
        case 1:
            this.distanceUnit = "m";
            disTypeIcon1.setVisibility(View.VISIBLE);
            break;
        case 2:
            this.distanceUnit = "i";
            disTypeIcon2.setVisibility(View.VISIBLE);
            break;
        default:
            this.distanceUnit = "m";
            disTypeIcon1.setVisibility(View.VISIBLE);
        }
    }

    final void applyDistanceUnit() {
        // The value read here is overwritten by updateDistanceIcon below, which leaves "m" or "i".
        // A stored "i" gives button 2, while null or any other value keeps button 1 and so "m".
        this.distanceUnit = PhotoDataRepository.getInstance().getCurrentBucketHash();
        String unitType = this.distanceUnit;
        int buttonNum = 1;
        if ("m".equals(unitType))
            buttonNum = 1;
        else if ("i".equals(unitType))
            buttonNum = 2;
        updateDistanceIcon(buttonNum);
    }

    @Override
    protected void onStart() {
        super.onStart();
        routeToAlbums();
    }

    void routeToAlbums() {
        // Redirects only when the repository reports a sync is needed. The caller's origin
        // picks the albums mode.
        if (!PhotoDataRepository.getInstance().isSyncNeeded())
            return;
        if (this.openedFromAlbums) {
            openAlbumsSorted();
        } else {
            openAlbumsDefault();
        }
    }

    void openAlbumsDefault() {
        AlbumsActivity_.createIntentBuilder(this).withRollUntidy().withClearTop().start();
    }

    void openAlbumsSorted() {
        AlbumsActivity_.createIntentBuilder(this).withProgress().withClearTop().start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always saves and returns a result before finishing; it never discards the
        // selection.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
