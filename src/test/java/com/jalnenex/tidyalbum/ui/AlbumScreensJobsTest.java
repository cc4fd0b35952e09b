/*
 * Robolectric tests that drive the album screens as a user would, from the app's start. Each test
 * seeds the phone's photos, syncs them through the repository and starts the app through AppHost.
 * It then acts with clicks, synthetic touches and key events, and checks both the views and the
 * stored Album and AlbumDatabase state. Every action ends in run(), which advances the main
 * looper's clock and returns whichever activity AppHost.settle() leaves in front, so the helpers
 * chain screen to screen. Native graphics mode lets assertShows decode real bitmaps and compare
 * their pixels.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnenex.common.ui.views.DraggableGridView;
import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.DeviceStandIns;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.TidyAlbumApplication;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumCache;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the album screens, each run from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumScreensJobsTest {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000). It dates the seeded photos and spaces the two
     * recommendation mornings.
     */
    private static final long DAY = 86400000L;
    /**
     * Set only by returningUserWithAlbum, so only tests that call it first can use repo (for
     * example to seed or read the send history).
     */
    private AlbumRepository repo;

    /** A returning user whose earlier session left n photos in the album title; returns it. */
    private Album returningUserWithAlbum(int n, String title, String viewType) {
        // The device is registered and the preferences are marked before any photo is added or the
        // app starts, so the start path finds a returning user.
        AppHost.registerDevice();
        Context c = RuntimeEnvironment.getApplication();
        AppPreferences.markInitialized(c);
        AppPreferences.saveNewsDarkTheme(c, "y");
        // Adds n camera photos dated 30 days back at fixed coordinates, each 64 by 48 pixels, and
        // keeps their media ids so they can be matched after the sync.
        List<Long> ids = DeviceStandIns.addPhotos(n, DeviceStandIns.CAMERA, System.currentTimeMillis() - DAY * 30, 37.5665, 126.978, 64, 48);
        repo = DeviceStandIns.repository();
        // isSyncNeeded is called before syncMedia, in the same order the album list uses, so the
        // database holds the photos before the album is built.
        repo.isSyncNeeded();
        repo.syncMedia();
        Album album = new Album();
        album.title = title;
        album.networkType = viewType;
        album.save();
        List<Photo> photos = new ArrayList<>();
        // thumbPath holds the media id as decimal text here. Only photos whose id came from
        // addPhotos are kept, and Long.parseLong throws on any non-numeric thumbPath.
        for (Photo p : AlbumDatabase.getMsPhotosByStatus(null)) {
            if (ids.contains(Long.parseLong(p.thumbPath))) photos.add(p);
        }
        album.addPhotos(photos);
        // Read back from storage so the caller sees the fields addPhotos wrote, such as the
        // coverUrl that viewAnAlbum checks.
        return Album.findById(album.id);
    }

    /** Lets ms of the app's time pass, then runs until quiet. */
    private static Activity run(long ms) {
        // idleFor moves the paused main looper's clock forward by ms and runs every task that
        // falls due; settle then runs until quiet and reports the front screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return AppHost.settle();
    }

    /**
     * Goes through performClick, not touch dispatch. The assertion requires a click listener to
     * have handled the click, and one second then passes.
     */
    private static Activity click(int id) {
        View v = AppHost.front().findViewById(id);
        assertNotNull("no view " + id, v);
        assertTrue(v.performClick());
        return run(1000);
    }

    /** A finger's tap at the middle of the view with this id, where the front screen shows it, through its window. */
    private static Activity touch(int id) {
        Activity front = AppHost.front();
        View v = front.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        front.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        front.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return run(1000);
    }

    /** The Back key pressed and let go on the front screen, as the device delivers it. */
    private static Activity pressBack() {
        // Sent through dispatchKeyEvent so the activity's own key handling sees both halves of the
        // press, as it would on a device.
        Activity front = AppHost.front();
        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return run(1000);
    }

    /** Taps the album list's cell i as a finger does. */
    private static Activity tapAlbum(int i) {
        // Coordinates come from the cell's left and top, relative to the grid, because the events
        // are dispatched to the grid itself rather than to the window.
        DraggableGridView grid = AppHost.front().findViewById(R.id.albumContainer);
        View cell = grid.getChildAt(i);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return run(1000);
    }

    /** Starts the app and opens the album list's third cell (after all photos and favorites). */
    private AlbumActivity openAlbum() {
        // The start must land on the album list. The loop waits up to 40 × 500 ms = 20 s of app
        // time for at least four cells, because the grid fills in the background.
        assertTrue(AppHost.start() instanceof AlbumsActivity_);
        DraggableGridView grid = AppHost.front().findViewById(R.id.albumContainer);
        for (int i = 0; i < 40 && grid.getChildCount() < 4; i++) {
            run(500);
        }
        Activity a = tapAlbum(2);
        assertTrue(a.toString(), a instanceof AlbumActivity_);
        return (AlbumActivity) a;
    }

    /** The photo cells on screen under view, in order. */
    private static List<AlbumImageView> cells(View view) {
        // Depth-first walk in child order. Only clickable AlbumImageViews are collected, and the
        // walk does not look inside an AlbumImageView.
        List<AlbumImageView> cells = new ArrayList<>();
        if (view instanceof AlbumImageView) {
            if (view.isClickable()) cells.add((AlbumImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) cells.addAll(cells(((ViewGroup) view).getChildAt(i)));
        }
        return cells;
    }

    /**
     * Searches only photoListView, so cover images outside the list never count as cells.
     */
    private static List<AlbumImageView> cells(AlbumActivity a) {
        return cells(a.photoListView);
    }

    /** Another app on the phone that takes images sent to it. */
    public static class MailApp extends Activity {
    }

    private static void installMailApp() throws Exception {
        ComponentName mail = new ComponentName(RuntimeEnvironment.getApplication(), MailApp.class);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(mail);
        for (String action : new String[] {Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("image/*");
            pm.addIntentFilterForActivity(mail, filter);
        }
    }

    /** A finger put down on one cell of the album's grid, dragged over the others. */
    private static void drag(AlbumActivity a, View... over) {
        // The first view gets DOWN and each later one a MOVE, 50 ms apart, at its centre in screen
        // coordinates. UP at (0, 0) ends the gesture. With three views: DOWN at t, MOVEs at t+50
        // and t+100, UP at t+150.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < over.length; i++) {
            int[] at = new int[2];
            over[i].getLocationOnScreen(at);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            a.photoListView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action,
                    at[0] + over[i].getWidth() / 2f, at[1] + over[i].getHeight() / 2f, 0));
        }
        a.photoListView.dispatchTouchEvent(MotionEvent.obtain(t, t + over.length * 50, MotionEvent.ACTION_UP, 0, 0, 0));
        run(500);
    }

    /**
     * Saved with only a title, so every other field keeps its default.
     */
    private static Album newAlbum(String title) {
        Album album = new Album();
        album.title = title;
        album.save();
        return album;
    }

    /** Enters select mode and taps the first n photos. */
    private static void selectPhotos(AlbumActivity a, int n) {
        // The first click enters select mode, then each cell is clicked in list order. With n = 0
        // the method only enters select mode, and the assertion checks that nothing is selected.
        click(R.id.selectPhotosButtonLayer);
        for (int i = 0; i < n; i++) {
            cells(a).get(i).performClick();
            run(1000);
        }
        assertEquals(n, a.photoAdapter.getSelectedCount());
    }

    /** The view's background shows the photo (one colour each): their middles differ by no more than decoding and blur do. */
    private static void assertShows(String photo, View view) {
        // Reads the photo file and the view's background bitmap; the cast fails if the background
        // is not a BitmapDrawable. The loop compares the centre pixel's blue, green and red bytes
        // (shifts 0, 8 and 16) and skips alpha. Each byte may differ by at most 10: expected 0x99
        // (153) against shown 0x90 (144) passes.
        Bitmap p = BitmapFactory.decodeFile(photo), v = ((BitmapDrawable) view.getBackground()).getBitmap();
        int expected = p.getPixel(p.getWidth() / 2, p.getHeight() / 2), shown = v.getPixel(v.getWidth() / 2, v.getHeight() / 2);
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected >> shift & 255, shown >> shift & 255, 10);
        }
    }

    @Test
    public void viewAnAlbum() {
        // 40 photos give 10 full rows of four, which the list count checks.
        Album album = returningUserWithAlbum(40, "Trip", "4g");
        AlbumActivity a = openAlbum();
        assertEquals("Trip", ((TextView) a.findViewById(R.id.albumTitle)).getText().toString());
        assertShows(album.coverUrl, a.coverBlurImage);
        assertTrue(a.photoAdapter instanceof GridPhotoAdapter);
        assertEquals(40, a.albumModel.getPhotos().size());
        // 10 rows of 4, between the header and footer spacers
        assertEquals(10 + 2, a.photoListView.getAdapter().getCount());
        // Child 0 is the header spacer while the list sits at the top, so child 1 is the first
        // photo row.
        assertEquals(4, ((ViewGroup) a.photoListView.getChildAt(1)).getChildCount());
        // Scrolls away from the top so the title tap has something to undo: it must bring the
        // first visible position back to 0.
        a.photoListView.setSelection(6);
        run(500);
        assertTrue(a.photoListView.getFirstVisiblePosition() > 0);
        click(R.id.albumTitleTop);
        assertEquals(0, a.photoListView.getFirstVisiblePosition());
        Activity b = click(R.id.closeAlbumButtonLayer);
        assertTrue(b instanceof AlbumsActivity_);
    }

    @Test
    public void editAnAlbum() {
        // Starts with view type "3g". The dynamic view-type button must store "dg" and swap
        // photoAdapter from the grid adapter to AlbumListAdapter.
        Album album = returningUserWithAlbum(6, "Trip", "3g");
        AlbumActivity a = openAlbum();
        click(R.id.albumSettingButtonOver);
        assertEquals(View.VISIBLE, a.editModeBar.getVisibility());
        click(R.id.albumTitleButton);
        a.titleEdit.setText("Holiday");
        click(R.id.viewTypeDynamic);
        click(R.id.settingDoneLayer);
        Album saved = Album.findById(album.id);
        assertEquals("Holiday", saved.title);
        assertEquals("dg", saved.networkType);
        assertTrue(a.photoAdapter instanceof AlbumListAdapter);
        assertEquals(View.GONE, a.editModeBar.getVisibility());
        Activity albums = click(R.id.closeAlbumButtonLayer);
        DraggableGridView grid = albums.findViewById(R.id.albumContainer);
        // The album list, reopened, must show the new title in the album's cell, index 2.
        assertEquals("Holiday", ((TextView) grid.getChildAt(2).findViewById(R.id.albumTitle)).getText().toString());
    }

    @Test
    public void sortAnAlbum() {
        Album album = returningUserWithAlbum(5, "Trip", "4g");
        AlbumActivity a = openAlbum();
        click(R.id.albumSettingButtonOver);
        // Sort choices are found by tag on the sort screen. assertSame proves that Done returns to
        // the same AlbumActivity instance rather than a new one.
        Activity sort = click(R.id.sortArrowText);
        assertTrue(sort.toString(), sort instanceof AlbumSortActivity_);
        sort.findViewById(R.id.sortTypeLayout).findViewWithTag("fna").performClick();
        assertSame(a, click(R.id.sortDoneButton));
        // The chosen sort is stored in coverTag, and the screen's label must read the
        // filename-ascending string.
        assertEquals("fna", Album.findById(album.id).coverTag);
        assertEquals(a.getString(R.string.album_edit_sort_by_filename_asc), a.sortLabelView.getText().toString());
        List<AlbumItem> items = a.albumModel.getPhotos();
        // Titles must rise strictly, so two equal titles would fail the check.
        for (int i = 1; i < items.size(); i++) {
            assertTrue(items.get(i - 1).title.compareTo(items.get(i).title) < 0);
        }
    }

    @Test
    public void favoriteTheSelection() {
        // After the favorite action, the album returned by Album.getVideosAlbum() must count the
        // two selected photos, and select mode must end.
        returningUserWithAlbum(6, "Trip", "3g");
        AlbumActivity a = openAlbum();
        selectPhotos(a, 2);
        click(R.id.moveButton);
        click(R.id.layout_function_favorite);
        assertEquals(2, Album.getVideosAlbum().photoCount);
        assertFalse(a.selectMode);
    }

    @Test
    public void removeTheSelectionToTheRoll() {
        // Removing two of six leaves four in both the stored album and the loaded model, and both
        // removed photos take status "rl".
        Album album = returningUserWithAlbum(6, "Trip", "3g");
        AlbumActivity a = openAlbum();
        selectPhotos(a, 2);
        click(R.id.removeButton);
        click(R.id.deletePhotoUntidyArchive);
        click(R.id.untidyPhotoButton);
        assertEquals(4, Album.findById(album.id).photoCount);
        assertEquals(4, a.albumModel.getPhotos().size());
        assertEquals(2, AlbumDatabase.getMsPhotosByStatus("rl").size());
    }

    @Test
    public void archiveTheSelection() {
        // Three of six archived: three stay in the album and three photos have status "ar".
        Album album = returningUserWithAlbum(6, "Trip", "3g");
        AlbumActivity a = openAlbum();
        selectPhotos(a, 3);
        click(R.id.removeButton);
        click(R.id.deletePhotoUntidyArchive);
        click(R.id.archivePhotoButton);
        assertEquals(3, Album.findById(album.id).photoCount);
        assertEquals(3, AlbumDatabase.getMsPhotosByStatus("ar").size());
    }

    @Test
    public void deleteTheSelectionFromThePhone() {
        // The url is read before deletion because photo 0 is among the selected ones and leaves
        // the model. Its file must be gone and the media count must drop from six to four.
        Album album = returningUserWithAlbum(6, "Trip", "3g");
        AlbumActivity a = openAlbum();
        selectPhotos(a, 2);
        String url = a.albumModel.getPhotos().get(0).photoUrl;
        click(R.id.removeButton);
        click(R.id.deletePhotoFromPhone);
        click(R.id.photoDeleteOkButton);
        assertEquals(4, Album.findById(album.id).photoCount);
        assertFalse(new java.io.File(url).exists());
        assertEquals(4, AlbumDatabase.getMediaCount());
    }

    @Test
    public void moveTheSelectionToAnotherAlbum() {
        // Home is created before the album opens so the move picker lists it.
        Album album = returningUserWithAlbum(6, "Trip", "3g");
        Album home = newAlbum("Home");
        AlbumActivity a = openAlbum();
        selectPhotos(a, 2);
        click(R.id.moveButton);
        Activity pick = click(R.id.layout_function_moveto);
        assertTrue(pick.toString(), pick instanceof SelectAlbumToMoveActivity_);
        android.widget.GridView grid = pick.findViewById(R.id.selectAlbumGrid);
        // getChildAt counts only visible children, so picker position 3 is offset by the first
        // visible position.
        grid.getChildAt(3 - grid.getFirstVisiblePosition()).performClick();
        assertSame(a, run(3000));
        assertEquals(2, Album.findById(home.id).photoCount);
        assertEquals(4, Album.findById(album.id).photoCount);
        assertEquals(4, a.albumModel.getPhotos().size());
    }

    @Test
    public void newAlbumFromTheSelection() {
        // Three of six go to a new album, which the test expects at listAll index 3.
        Album album = returningUserWithAlbum(6, "Trip", "3g");
        AlbumActivity a = openAlbum();
        selectPhotos(a, 3);
        click(R.id.moveButton);
        Activity create = click(R.id.layout_function_create);
        assertTrue(create.toString(), create instanceof AlbumCreateMoveActivity_);
        ((TextView) create.findViewById(R.id.albumTitleEdit)).setText("Beach");
        click(R.id.albumCreateButton);
        assertSame(a, run(3000));
        Album beach = Album.listAll().get(3);
        assertEquals("Beach", beach.title);
        assertEquals(3, beach.photoCount);
        assertEquals(3, Album.findById(album.id).photoCount);
        assertEquals(View.VISIBLE, a.moveResultPopup.getVisibility());
        assertTrue(((TextView) a.findViewById(R.id.createPopupText)).getText().toString().contains("Beach"));
    }

    @Test
    public void changeTheCoverPhoto() {
        // The picker's photo list is read before the click so that index 4 names the same photo as
        // cell 4.
        Album album = returningUserWithAlbum(6, "Trip", "3g");
        AlbumActivity a = openAlbum();
        click(R.id.albumSettingButtonOver);
        Activity pick = click(R.id.albumThumb);
        assertTrue(pick.toString(), pick instanceof SelectKeyPhotoActivity_);
        List<AlbumItem> photos = ((SelectKeyPhotoActivity) pick).photos;
        cells(pick.findViewById(R.id.selectkeyPhotoGrid)).get(4).performClick();
        assertSame(a, run(3000));
        // The new cover must be stored by id, drawn in both the sharp and the blurred cover views,
        // and flagged as a change on the album screen.
        assertEquals(photos.get(4).photoId, Album.findById(album.id).coverId);
        assertShows(photos.get(4).photoUrl, a.coverImage);
        assertShows(photos.get(4).photoUrl, a.coverBlurImage);
        assertTrue(a.albumChanged);
    }

    /** Opens the album, then its delete popup from the edit bar, and confirms. */
    private AlbumActivity openAndDeleteAlbum() {
        // Returns with whatever follows the confirm still open, so each caller picks the next
        // button.
        AlbumActivity a = openAlbum();
        click(R.id.albumSettingButtonOver);
        click(R.id.albumDeleteButton);
        assertEquals(View.VISIBLE, a.albumDeletePopup.getVisibility());
        click(R.id.deleteOkButton);
        return a;
    }

    @Test
    public void deleteAnEmptyAlbum() {
        // With no photos there is nothing to choose after the confirm: two more seconds lead back
        // to the list, and the album is gone.
        Album album = returningUserWithAlbum(0, "Trip", "3g");
        openAndDeleteAlbum();
        assertTrue(run(2000) instanceof AlbumsActivity_);
        assertNull(Album.findById(album.id));
    }

    @Test
    public void deleteAnAlbumAndUntidyItsPhotos() {
        // All four photos must return to the roll, with status "rl".
        Album album = returningUserWithAlbum(4, "Trip", "3g");
        openAndDeleteAlbum();
        assertTrue(click(R.id.untidyButton) instanceof AlbumsActivity_);
        assertNull(Album.findById(album.id));
        assertEquals(4, AlbumDatabase.getMsPhotosByStatus("rl").size());
    }

    @Test
    public void deleteAnAlbumAndArchiveItsPhotos() {
        // All four photos must be archived, with status "ar".
        Album album = returningUserWithAlbum(4, "Trip", "3g");
        openAndDeleteAlbum();
        assertTrue(click(R.id.archiveButton) instanceof AlbumsActivity_);
        assertNull(Album.findById(album.id));
        assertEquals(4, AlbumDatabase.getMsPhotosByStatus("ar").size());
    }

    @Test
    public void deleteAnAlbumAndItsPhotosFromThePhone() {
        // The url is read after the confirm but before the final delete, while the model still
        // holds the photos. Since only these four photos exist, the media count must fall to 0.
        Album album = returningUserWithAlbum(4, "Trip", "3g");
        AlbumActivity a = openAndDeleteAlbum();
        String url = a.albumModel.getPhotos().get(0).photoUrl;
        click(R.id.deleteButton);
        assertEquals(View.VISIBLE, a.deleteAllPopup.getVisibility());
        assertTrue(click(R.id.photoDeleteAllOkButton) instanceof AlbumsActivity_);
        assertNull(Album.findById(album.id));
        assertEquals(0, AlbumDatabase.getMediaCount());
        assertFalse(new java.io.File(url).exists());
    }

    @Test
    public void selectPhotosAndShareThemThroughTheChooser() throws Exception {
        // Ten photos are seeded because that number brings up the drag tip.
        returningUserWithAlbum(10, "Trip", "3g");
        installMailApp();
        AlbumActivity a = openAlbum();
        selectPhotos(a, 0);
        // an album of 10 photos or more shows the drag tip on the first select mode, until its OK
        assertEquals(View.VISIBLE, a.findViewById(R.id.overlayGuideView).getVisibility());
        click(R.id.overlayGuideOkButton);
        List<AlbumImageView> cells = cells(a);
        // Cell 3 is clicked alone, then the drag over cells 0 to 2 adds three more, making four.
        // Select all then raises the count to ten.
        cells.get(3).performClick();
        run(1000);
        drag(a, cells.get(0), cells.get(1), cells.get(2));
        assertEquals(4, a.photoAdapter.getSelectedCount());
        click(R.id.allSelectText);
        assertEquals(10, a.photoAdapter.getSelectedCount());
        click(R.id.shareButton);
        // The chooser opens with the one app that takes images, and hands them to it at once.
        Activity mail = run(1000);
        assertTrue(mail.toString(), mail instanceof MailApp);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getIntent().getAction());
        // All ten selected photos go in one SEND_MULTIPLE intent as a list of stream Uris.
        assertEquals(10, mail.getIntent().<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void shareTheSelectionThroughASendHistoryIcon() throws Exception {
        // The history is seeded with MailApp's class name so the share layer shows its icon. The
        // loop keeps the last tagged IconAndText among the layer's touchables, and the test fails
        // on a null icon if none is found.
        returningUserWithAlbum(6, "Trip", "3g");
        installMailApp();
        repo.addSendHistory(MailApp.class.getName());
        AlbumActivity a = openAlbum();
        selectPhotos(a, 2);
        click(R.id.shareButton);
        assertEquals(View.VISIBLE, a.shareLayer.getVisibility());
        IconAndText icon = null;
        for (View v : a.shareLayer.getTouchables()) {
            if (v instanceof IconAndText && v.getTag() != null) icon = (IconAndText) v;
        }
        icon.performClick();
        Activity mail = run(1000);
        assertTrue(mail.toString(), mail instanceof MailApp);
        assertEquals(2, mail.getIntent().<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // After the send, MailApp must head the send history.
        assertEquals(MailApp.class.getName(), repo.getSendHistory().get(0));
    }

    /**
     * A returning user with 200 untidy photos (two mornings ten days apart, 100 each) and no albums; the list offers one.
     * The photos of a morning stay within one day: the offer groups them by day.
     */
    private static Activity openRecommendation() {
        // No album is created, and the photos are not synced before the start, so the start's own
        // sync finds 200 untidy photos.
        AppHost.registerDevice();
        Context c = RuntimeEnvironment.getApplication();
        AppPreferences.markInitialized(c);
        AppPreferences.saveNewsDarkTheme(c, "y");
        java.util.Calendar morning = java.util.Calendar.getInstance();
        morning.add(java.util.Calendar.DAY_OF_YEAR, -40);
        morning.set(java.util.Calendar.HOUR_OF_DAY, 9);
        // The second batch is ten days later, so the two groups are dated 40 and 30 days back at
        // 09:00 in the default time zone.
        long t = morning.getTimeInMillis();
        DeviceStandIns.addPhotos(100, DeviceStandIns.CAMERA, t, 37.5665, 126.978);
        DeviceStandIns.addPhotos(100, DeviceStandIns.CAMERA, t + 10 * DAY, 37.5665, 126.978);
        DeviceStandIns.repository();
        AppHost.start();
        return tapRecommendation();
    }

    private static Activity tapRecommendation() {
        // Polls cell 2 every 500 ms, up to 40 times (20 s), until AlbumCache marks it as tagged,
        // then taps it as a finger would.
        DraggableGridView grid = AppHost.front().findViewById(R.id.albumContainer);
        // the list's background load shows the offer's tile after the albums, once the start's media sync is done
        for (int i = 0; i < 40 && !AlbumCache.isTagged(grid.getChildAt(2)); i++) {
            run(500);
        }
        assertTrue(AlbumCache.isTagged(grid.getChildAt(2)));
        Activity a = tapAlbum(2);
        assertTrue(a.toString(), a instanceof AlbumRecommendActivity_);
        return a;
    }

    @Test
    public void createTheRecommendedAlbum() {
        // The offer must show its album's title and hold exactly one morning's 100 photos.
        AlbumRecommendActivity a = (AlbumRecommendActivity) openRecommendation();
        String title = a.albumModel.getAlbum().title;
        assertEquals(title, a.titleView.getText().toString());
        assertEquals(100, a.albumModel.getPhotos().size());
        assertTrue(touch(R.id.albumCreateButton) instanceof AlbumsActivity_);
        // With no other albums seeded, the created album is expected at listAll index 2.
        Album created = Album.listAll().get(2);
        assertEquals(title, created.title);
        assertEquals(100, created.photoCount);
    }

    @Test
    public void dismissTheRecommendationThenTurnThemOff() {
        Activity a = openRecommendation();
        // The offered album is read from the app-wide album manager. After the dismissal, the next
        // offer must have a different cover, so it covers a different group.
        String first = TidyAlbumApplication.getAlbumManager().getAlbum().coverId;
        touch(R.id.albumDeleteButton);
        assertTrue(click(R.id.deleteOkButton) instanceof AlbumsActivity_);
        // a is replaced by the second offer's screen, which then serves as the Context for the
        // preference check.
        a = tapRecommendation();
        assertNotEquals(first, TidyAlbumApplication.getAlbumManager().getAlbum().coverId);
        assertTrue(touch(R.id.recommendNeverButton) instanceof AlbumsActivity_);
        assertTrue(AppPreferences.isRecommendDisabled(a));
        // Turning offers off must not create an album: the count stays at 2.
        assertEquals(2, Album.listAll().size());
    }

    @Test
    public void backWithTheEditBarOpenSavesTheEditsAndStays() {
        // Back with the edit bar open must store the typed title, hide the bar and keep the same
        // activity in front.
        Album album = returningUserWithAlbum(3, "Trip", "3g");
        AlbumActivity a = openAlbum();
        click(R.id.albumSettingButtonOver);
        click(R.id.albumTitleButton);
        a.titleEdit.setText("Holiday");
        assertSame(a, pressBack());
        assertEquals("Holiday", Album.findById(album.id).title);
        assertEquals(View.GONE, a.editModeBar.getVisibility());
    }
}
