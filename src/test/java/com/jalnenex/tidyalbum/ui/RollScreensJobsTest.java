/*
 * Robolectric tests, on a 360x640 dp screen, of the untidy roll and the screens it opens: filter
 * cards, card expansion and photo selection, left swipes that archive, right swipes that file
 * photos into albums, the photo pager, guide overlays, the tidy summary with memories, and the
 * left menu. State is shared through the DeviceStandIns repository, AppPreferences and the saved
 * Album records. returningUser must set preferences and add photos before toRoll starts the app.
 * Every interaction is followed by pass, which runs the clock in 2 s blocks until the front
 * activity stops changing. Swipes are built from touch events sent to the activity. Assertions
 * read the activities' fields and the repository's untidy, archived and album contents.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.DeviceStandIns;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.GuideOverlay;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 29-37: the untidy roll, its cards, photo pager and guides, the tidy summary, memories and the left menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RollScreensJobsTest {

    /**
     * One day in milliseconds, used for photo ages.
     */
    private static final long DAY = 86400000L;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the app's clock run (delayed posts, frames, animations) and the app run until quiet, until the front screen stays. */
    private static Activity pass() {
        // Stops only when a full 2 s run leaves the front screen unchanged. A click that opens a
        // screen after 300 ms therefore costs two runs, 4 s of clock: the first returns the new
        // screen, and the second confirms it.
        Activity before = AppHost.front();
        Activity after = runClock();
        while (after != before) {
            before = after;
            after = runClock();
        }
        return after;
    }

    /** 2 s of the app's clock, moved by hand in frame-sized steps, then the app runs until quiet. */
    private static Activity runClock() {
        // 400 steps of 5 ms make 2 s. idle after each step runs the main-looper tasks due by then.
        for (int i = 0; i < 400; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            shadowOf(Looper.getMainLooper()).idle();
            // Every tenth step (40 per call) pauses the test thread 10 ms of real time, 400 ms in
            // all, so work outside the main looper can advance.
            if (i % 10 == 0) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so it is not lost.
                    Thread.currentThread().interrupt();
                }
            }
        }
        return AppHost.settle();
    }

    /** A returning user's roll, reached from the app's start. */
    private static RollUntidyActivity openRoll(boolean guidesSeen) {
        returningUser(guidesSeen);
        return toRoll();
    }

    /** A returning user's phone, with 4 camera photos (30 days old, placed) and 3 downloads (2 days old). */
    private static void returningUser(boolean guidesSeen) {
        // Registers the device and marks the app initialized with the dark theme preference set to
        // "y" before any screen starts.
        AppHost.registerDevice();
        AppPreferences.markInitialized(app());
        AppPreferences.saveNewsDarkTheme(app(), "y");
        if (guidesSeen) {
            // Marking every guide shown keeps overlays out of the tests that pass true.
            for (GuideOverlay guide : GuideOverlay.values()) {
                AppPreferences.markGuideShown(app(), guide);
            }
        }
        long now = System.currentTimeMillis();
        // Seven untidy photos in all; job29 expects 7 in the single "all" card, and job33 ends
        // with 4 after taking 3 away.
        DeviceStandIns.addPhotos(4, DeviceStandIns.CAMERA, now - DAY * 30, 37.5665, 126.978);
        DeviceStandIns.addPhotos(3, DeviceStandIns.DOWNLOAD, now - DAY * 2, 0, 0);
    }

    /** The app's start, then the album list's roll button. */
    private static RollUntidyActivity toRoll() {
        Activity albums = AppHost.start();
        // Start-up may pass through other screens, so up to 5 more pass calls are made until the
        // album list is in front; if it never is, the lookup or cast below fails.
        for (int i = 0; i < 5 && !(albums instanceof AlbumsActivity); i++) {
            albums = pass();
        }
        albums.findViewById(R.id.filterLayerButton).performClick();
        return (RollUntidyActivity) pass();
    }

    private static Activity back() {
        AppHost.back();
        return pass();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        pass();
    }

    private static void touch(Activity a, int action, long down, float x, float y) {
        // Every event of one gesture shares the down time, and its event time is the current
        // uptime. After dispatch the event is recycled, and the clock moves 20 ms so successive
        // events are 20 ms apart.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        a.dispatchTouchEvent(e);
        e.recycle();
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down at (x, y) on the screen and moved sideways by dx, slowly. */
    private static Activity drag(Activity a, float x, float y, float dx) {
        long down = SystemClock.uptimeMillis();
        touch(a, MotionEvent.ACTION_DOWN, down, x, y);
        // Ten equal moves, e.g. dx -250 gives steps of -25 px. With the down and the up, a drag is
        // 12 events spanning 240 ms.
        for (int i = 1; i <= 10; i++) {
            touch(a, MotionEvent.ACTION_MOVE, down, x + dx * i / 10, y);
        }
        touch(a, MotionEvent.ACTION_UP, down, x + dx, y);
        return pass();
    }

    private static View row(RollUntidyActivity roll, int pos) {
        ListView list = roll.cardListView;
        // ListView children start at the first visible position and include headers. With one
        // header and the first visible position at 0, adapter position 1 is child 2.
        return list.getChildAt(pos + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Swipes the card at adapter position pos sideways by dx (left archives, right moves to an album). */
    private static Activity swipe(RollUntidyActivity roll, int pos, float dx) {
        int[] at = new int[2];
        // The swipe starts at the row's horizontal centre, 100 px below its top, in screen
        // coordinates.
        row(roll, pos).getLocationOnScreen(at);
        return drag(roll, at[0] + row(roll, pos).getWidth() / 2f, at[1] + 100, dx);
    }

    /** Taps the card at adapter position pos (expands or collapses it); returns its row. */
    private static View tapCard(RollUntidyActivity roll, int pos) {
        row(roll, pos).findViewById(R.id.card).performClick();
        pass();
        // The row is looked up again after pass, since the list may have rebound its children.
        return row(roll, pos);
    }

    private static View firstCell(View row) {
        // The first photo cell in the first row of the expanded card's photo grid.
        return ((ListView) row.findViewById(R.id.cardPhotosGridListView)).getChildAt(0).findViewById(R.id.photoImage1);
    }

    private static List<Long> ids(List<Photo> photos) {
        List<Long> ids = new ArrayList<>();
        for (Photo p : photos) {
            ids.add(p.id);
        }
        return ids;
    }

    private static List<Long> untidy() {
        return ids(DeviceStandIns.repository().getAllItems());
    }

    private static List<Long> archived() {
        List<Long> ids = new ArrayList<>();
        // Archived ids are the flattened photo rows of the repository's sort settings.
        for (List<Photo> row : DeviceStandIns.repository().getSortSettings().photoRows) {
            ids.addAll(ids(row));
        }
        return ids;
    }

    private static List<Long> inAlbum(String title) {
        // Uses the first album whose title matches and collects its items' photo ids in list
        // order. If no album has that title, an AssertionError is thrown.
        for (Album album : Album.listAll()) {
            if (title.equals(album.title)) {
                List<Long> ids = new ArrayList<>();
                for (AlbumItem item : DeviceStandIns.repository().listFolders(album)) {
                    ids.add(Long.valueOf(item.photoId));
                }
                return ids;
            }
        }
        throw new AssertionError("no album " + title);
    }

    private static Activity createAlbum(Activity create, String title) {
        // The message names the front activity when it is not the album creation screen.
        assertTrue(create.toString(), create instanceof AlbumCreateActivity);
        ((EditText) create.findViewById(R.id.albumTitleEdit)).setText(title);
        create.findViewById(R.id.albumCreateButton).performClick();
        return pass();
    }

    private static Activity pickAlbum(Activity select, String title) {
        // Scans the album picker's grid by shown title and clicks the first match. If no title
        // matches, an AssertionError is thrown.
        for (int i = 0; i < ((SelectAlbumActivity) select).albumGrid.getChildCount(); i++) {
            View item = ((SelectAlbumActivity) select).albumGrid.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.albumTitle)).getText().toString())) {
                item.performClick();
                return pass();
            }
        }
        throw new AssertionError("no album " + title);
    }

    @Test
    public void job29_cardsGroupedByFilterKeptAcrossLaunches() {
        RollUntidyActivity roll = openRoll(true);
        // At first the roll uses filter type 1 with two cards. The "all" filter merges the seven
        // photos into one card, and the location submenu switches to type 2.
        assertEquals(1, roll.filterType);
        assertEquals(2, roll.cardAdapter.getCount());
        click(roll, R.id.filterAllButton);
        assertEquals(1, roll.cardAdapter.getCount());
        assertEquals(7, roll.photoRepository.getPhotoCount(0));
        click(roll, R.id.filterLocationButton);
        assertEquals(View.VISIBLE, roll.locationSubMenu.getVisibility());
        click(roll, R.id.filterLocationSubmenu1);
        assertEquals(2, roll.filterType);
        assertEquals(2, roll.cardAdapter.getCount());
        click(roll, R.id.filterTimeButton);
        // The first time submenu entry returns to type 1 with progress 0.
        click(roll, R.id.filterTimeSubmenu0);
        assertEquals(1, roll.filterType);
        assertEquals(0, roll.filterProgress);
        assertEquals(2, roll.cardAdapter.getCount());
        click(roll, R.id.filterFolderButton);
        assertEquals(3, roll.filterType);
        assertEquals(2, roll.cardAdapter.getCount());
        assertTrue(back() instanceof AlbumsActivity);

        // Launched again from the reminder notification: the folder filter is still on.
        AppHost.launch(new Intent(app(), AlbumsActivity_.class).putExtra("toRollUntidy", true));
        roll = (RollUntidyActivity) pass();
        assertEquals(3, roll.filterType);
        assertEquals(2, roll.cardAdapter.getCount());
    }

    @Test
    public void job30_expandCardAndSelectPhotos() {
        RollUntidyActivity roll = openRoll(true);
        View row = tapCard(roll, 0);
        assertEquals(0, roll.cardAdapter.expandedPosition);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cardPhotoContainer).getVisibility());
        int count = roll.photoRepository.getPhotoCount(0);
        // Cards start fully selected, so tapping the first cell leaves count - 1 selected, with
        // photo 0 off.
        firstCell(row).performClick();
        assertEquals(count - 1, roll.photoRepository.getGroupSelectedCount(0));
        assertFalse(roll.photoRepository.isPhotoSelected(0, 0));
        // The select button toggles: the first press selects the whole card, the second clears it.
        row.findViewById(R.id.selectPhotosButton).performClick();
        assertTrue(roll.photoRepository.isGroupFullySelected(0));
        row.findViewById(R.id.selectPhotosButton).performClick();
        assertFalse(roll.photoRepository.hasGroupSelection(0));
        pass();

        // A card with nothing selected is not archived: it settles back and the quick tip shows.
        swipe(roll, 0, -250);
        assertEquals(View.VISIBLE, roll.quickTipPopup.getVisibility());
        assertTrue(archived().isEmpty());
        assertEquals(7, untidy().size());
    }

    @Test
    public void job31_swipeLeftArchivesSelectedPhotos() {
        RollUntidyActivity roll = openRoll(true);
        firstCell(tapCard(roll, 0)).performClick();
        List<Long> chosen = ids(roll.photoRepository.getSelectedPhotos(0));
        // Two remain selected after one is cleared, so card 0 holds three photos.
        assertEquals(2, chosen.size());
        pass();
        swipe(roll, 0, -250);
        // Only the two selected photos are archived. The card stays with its one cleared photo, so
        // there are still two cards.
        assertEquals(new HashSet<>(chosen), new HashSet<>(archived()));
        assertEquals(5, untidy().size());
        assertEquals(2, roll.cardAdapter.getCount());
        assertEquals(1, roll.photoRepository.getPhotoCount(0));
    }

    @Test
    public void job32_swipeRightMovesToAnAlbumOrANewOne() {
        returningUser(true);
        // Two 300-day-old photos in a third folder make a third card.
        DeviceStandIns.addPhotos(2, "Pictures", System.currentTimeMillis() - DAY * 300, 0, 0);
        RollUntidyActivity roll = toRoll();
        assertEquals(3, roll.cardAdapter.getCount());
        // No album of the user's yet: straight to a new album.
        List<Long> first = ids(roll.photoRepository.getSelectedPhotos(0));
        // With no user album yet, the right swipe opens album creation, and the roll returns to
        // the front once the album is made.
        assertSame(roll, createAlbum(swipe(roll, 0, 250), "Trip"));
        assertEquals(first, inAlbum("Trip"));
        assertEquals(2, roll.cardAdapter.getCount());
        // Then the album list, with its "new album" button.
        List<Long> second = ids(roll.photoRepository.getSelectedPhotos(0));
        Activity select = swipe(roll, 0, 250);
        assertTrue(select instanceof SelectAlbumActivity);
        select.findViewById(R.id.albumCreateButton).performClick();
        assertSame(roll, createAlbum(pass(), "Beach"));
        assertEquals(second, inAlbum("Beach"));
        // And an album picked from it; nothing is left untidy.
        List<Long> third = ids(roll.photoRepository.getSelectedPhotos(0));
        // Picking "Trip" adds the third card's photos to it. With no untidy photo left, the app
        // moves on to the tidy summary.
        Activity front = pickAlbum(swipe(roll, 0, 250), "Trip");
        assertEquals(first.size() + third.size(), inAlbum("Trip").size());
        assertTrue(untidy().isEmpty());
        assertTrue(front instanceof RollTidyActivity);
    }

    @Test
    public void job33_untidyPhotoPager() {
        returningUser(true);
        // Saving an album first makes the pager's move button lead to the album picker.
        Album trip = new Album();
        trip.title = "Trip";
        trip.save();
        RollUntidyActivity roll = toRoll();
        click(roll, R.id.filterFolderButton);
        List<Photo> card = roll.photoRepository.getPhotoList(0);
        assertEquals(4, card.size());
        firstCell(tapCard(roll, 0)).performLongClick();
        RollUntidyPhotoActivity pager = (RollUntidyPhotoActivity) pass();
        assertEquals("1/4", pager.pageIndicator.getText().toString());
        View screen = pager.getWindow().getDecorView();
        // Dragging 200 px left from 80% of the screen's width turns to the second page.
        drag(pager, screen.getWidth() * 0.8f, screen.getHeight() / 2f, -200);
        assertEquals(1, pager.photoPosition);
        assertEquals("2/4", pager.pageIndicator.getText().toString());
        pager.selectButton.performClick();
        // The select button clears the current photo, index 1 of card 0.
        assertFalse(roll.photoRepository.isPhotoSelected(0, 1));

        pager.findViewById(R.id.moveToAlbumButton).performClick();
        assertSame(pager, pickAlbum(pass(), "Trip"));
        assertEquals(Collections.singletonList(card.get(1).id), inAlbum("Trip"));
        // Moving one photo shrinks the card from 4 to 3 while the index stays at 1, hence "2/3".
        assertEquals("2/3", pager.pageIndicator.getText().toString());

        click(pager, R.id.deleteButton);
        click(pager, R.id.deletePhotoUntidyArchive);
        // After archiving, the pager shows the next photo, card.get(2), which lands in the
        // archive. Deleting from the phone then removes card.get(3)'s file, leaving one page,
        // "1/1".
        assertEquals(Collections.singletonList(card.get(2).id), archived());

        click(pager, R.id.deleteButton);
        click(pager, R.id.deletePhotoFromPhone);
        click(pager, R.id.photoDeleteOkButton);
        assertFalse(new File(card.get(3).url).exists());
        assertEquals("1/1", pager.pageIndicator.getText().toString());
        // 7 untidy photos minus one moved, one archived and one deleted leave 4. The roll's card 0
        // keeps one.
        assertEquals(4, untidy().size());
        assertSame(roll, back());
        assertEquals(1, roll.photoRepository.getPhotoCount(0));
    }

    /** The guide on screen: checks its text, taps its OK button, and returns the guides seen so far. */
    private static Set<GuideOverlay> okGuide(RollUntidyActivity roll, GuideOverlay expected) {
        // The overlay is searched in the roll's root layout. Its text must match the expected
        // guide's string, and after OK the overlay must be gone.
        View guide = roll.rootLayout.findViewById(R.id.overlayGuideView);
        assertEquals(roll.getString(expected.getResId()),
                ((TextView) guide.findViewById(R.id.overlayGuideText)).getText().toString());
        View ok = guide.findViewById(R.id.overlayGuideOkButton);
        assertTrue("guide " + expected, ok.isShown());
        ok.performClick();
        pass();
        assertNull(roll.rootLayout.findViewById(R.id.overlayGuideView));
        // Returns the set of guides stored as shown, read after the OK tap.
        return AppPreferences.getShownGuides(app(), GuideOverlay.values());
    }

    @Test
    public void job34_guidesShownOnceAndOfflineNotice() {
        // Opened without marked guides, so each guide appears the first time its step is reached.
        RollUntidyActivity roll = openRoll(false);
        assertTrue(roll.cardListHeader.isFilterMenuVisible());
        assertEquals(EnumSet.of(GuideOverlay.ROLL_FILTER), okGuide(roll, GuideOverlay.ROLL_FILTER));
        click(roll, R.id.filterDesc);
        assertFalse(roll.cardListHeader.isFilterMenuVisible());
        assertTrue(okGuide(roll, GuideOverlay.ROLL_CARD_EXPAND).contains(GuideOverlay.ROLL_CARD_EXPAND));
        click(roll, R.id.filterAllButton);
        assertTrue(okGuide(roll, GuideOverlay.ROLL_CARD_SWIPE).contains(GuideOverlay.ROLL_CARD_SWIPE));
        tapCard(roll, 0);
        assertTrue(okGuide(roll, GuideOverlay.ROLL_PHOTO).contains(GuideOverlay.ROLL_PHOTO));
        click(roll, R.id.filterFolderButton);
        swipe(roll, 0, -250);
        // After the last guide, the shown set is every guide constant declared from ROLL_FILTER
        // through ROLL_TO_ARCHIVE.
        assertEquals(EnumSet.range(GuideOverlay.ROLL_FILTER, GuideOverlay.ROLL_TO_ARCHIVE),
                okGuide(roll, GuideOverlay.ROLL_TO_ARCHIVE));

        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and no Wi-Fi info, choosing a location filter shows the
        // not-connected popup.
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        click(roll, R.id.filterLocationButton);
        click(roll, R.id.filterLocationSubmenu0);
        assertEquals(View.VISIBLE, roll.notConnectPopup.getVisibility());
        click(roll, R.id.notConnectedDontShowAgain);
        assertNotEquals(View.VISIBLE, roll.notConnectPopup.getVisibility());

        back();
        // The roll is entered again from the app's start with the same data: the location filter
        // (type 2) is kept, and neither guides nor the dismissed popup return.
        roll = toRoll();
        assertEquals(2, roll.filterType);
        assertNull(roll.rootLayout.findViewById(R.id.overlayGuideView));
        assertNotEquals(View.VISIBLE, roll.notConnectPopup.getVisibility());
    }

    /** Another app on the phone that takes images sent to it. */
    public static class ShareApp extends Activity {
    }

    private static void installShareApp() throws Exception {
        ComponentName share = new ComponentName(app(), ShareApp.class);
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        // The filter accepts ACTION_SEND with the default category for any image type, so shares
        // from the summary and the memories screen resolve here.
        pm.addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        pm.addIntentFilterForActivity(share, filter);
    }

    /** The image the other app received from the share just started (the chooser hands it over, being the only one). */
    private static Uri shared() {
        Activity other = pass();
        assertTrue(other.toString(), other instanceof ShareApp);
        // The image URI is read from the started activity's EXTRA_STREAM.
        return other.getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void job35_tidySummaryShareAndBackToUntidy() throws Exception {
        installShareApp();
        RollUntidyActivity roll = openRoll(true);
        click(roll, R.id.filterAllButton);
        // Every photo in the single card is selected, so the left swipe archives all seven and
        // opens the tidy summary.
        RollTidyActivity tidy = (RollTidyActivity) swipe(roll, 0, -250);
        assertEquals("7", tidy.photoCountText.getText().toString());
        // no album photo yet: a bundled picture, blurred and cut to the screen's shape
        android.graphics.Bitmap bg = ((android.graphics.drawable.BitmapDrawable) tidy.bgLayout.getBackground()).getBitmap();
        View screen = tidy.getWindow().getDecorView();
        // The background bitmap must share the screen's aspect ratio within 0.01.
        assertEquals((float) screen.getWidth() / screen.getHeight(), (float) bg.getWidth() / bg.getHeight(), 0.01f);

        click(tidy, R.id.tidyShareButton);
        Uri shared = shared();
        // The shared image is a file that must be non-empty.
        assertTrue(new File(shared.getPath()).length() > 0);

        // Photos taken while away come in: back on the summary, the untidy roll opens with them.
        DeviceStandIns.addPhotos(2, DeviceStandIns.CAMERA, System.currentTimeMillis(), 0, 0);
        back();
        roll = (RollUntidyActivity) pass();
        // Leaving the summary for the roll deletes the shared file, and the two new photos make
        // the roll's only card.
        assertFalse(new File(shared.getPath()).exists());
        assertEquals(1, roll.cardAdapter.getCount());
        assertEquals(2, roll.photoRepository.getPhotoCount(0));
    }

    @Test
    public void job36_memoriesSlideshowShareRemoveInfoHelp() throws Exception {
        // Noon one year earlier on the default calendar.
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        yearAgo.set(Calendar.HOUR_OF_DAY, 12);
        returningUser(true);
        DeviceStandIns.addPhotos(2, DeviceStandIns.CAMERA, yearAgo.getTimeInMillis(), 0, 0);
        installShareApp();
        RollUntidyActivity roll = toRoll();
        click(roll, R.id.filterAllButton);
        // The right swipe of the single card goes to album creation. Once "Trip" is made, the tidy
        // summary follows with memories available.
        RollTidyActivity tidy = (RollTidyActivity) createAlbum(swipe(roll, 0, 250), "Trip");
        assertTrue(tidy.hasMemories);
        click(tidy, R.id.tidyMemoriesButton);
        RollTidyMemoriesActivity memories = (RollTidyMemoriesActivity) pass();
        // Three of the four groups these photos make, picked at random: the oldest album photos, a year ago, a month ago, placed.
        assertEquals(3, new HashSet<>(java.util.Arrays.asList(memories.memoryTypes)).size());
        assertTrue(java.util.Arrays.asList("ol", "1y", "1m", "ra").containsAll(java.util.Arrays.asList(memories.memoryTypes)));
        // the slideshow moves on by itself as the app's clock runs
        int first = memories.currentPhotoIndex;
        // Runs up to 2000 steps of 5 ms, i.e. 10 s of clock, until the slideshow index changes.
        for (int i = 0; i < 2000 && memories.currentPhotoIndex == first; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(first, memories.currentPhotoIndex);
        pass();
        View screen = memories.getWindow().getDecorView();
        drag(memories, screen.getWidth() * 0.8f, screen.getHeight() / 2f, -250);
        assertEquals(1, memories.viewPager.getCurrentItem());
        List<Photo> shown = memories.getPhotos(1);
        // One decoded bitmap per photo of the second memory page.
        assertEquals(shown.size(), memories.bitmaps.size());

        Photo current = shown.get(memories.currentPhotoIndex);
        memories.findViewById(R.id.tidyMemoriesShareButton).performClick();
        assertEquals(current.url, shared().getPath());
        assertSame(memories, back());

        click(memories, R.id.tidyMemoriesInfoButton);
        assertEquals(View.VISIBLE, memories.infoLayout.getVisibility());
        click(memories, R.id.tidyMemoriesInfoLayout);
        assertNotEquals(View.VISIBLE, memories.infoLayout.getVisibility());

        // The current photo is read from the page now shown.
        current = memories.getPhotos(memories.viewPager.getCurrentItem()).get(memories.currentPhotoIndex);
        click(memories, R.id.tidyMemoriesPhotoDelete);
        // Removing a photo from memories sets its repository item's upload tag to "n"; the item is
        // looked up by its id as a string.
        assertEquals("n", DeviceStandIns.repository().findItemByPath("" + current.id).uploadTag);

        click(memories, R.id.tidyMemoriesHelp);
        assertTrue(AppHost.front() instanceof Menu_HelpViewActivity);
    }

    /** Opens an item of the roll's left menu, then comes back from the screen it opens and closes the menu. */
    private static void openMenuItem(RollUntidyActivity roll, int item, Class<?> screen) {
        // Checks the menu opened, that the item's screen is in front, and that back returns to the
        // roll with no item selected. A second back closes the menu.
        click(roll, R.id.setupMenuButton);
        assertTrue(roll.setupMenu.shown);
        click(roll, item);
        assertTrue(AppHost.front().toString(), screen.isInstance(AppHost.front()));
        assertSame(roll, back());
        assertFalse(roll.setupMenu.isSelected);
        back();
        assertFalse(roll.setupMenu.shown);
    }

    @Test
    public void job37_leftMenuItemsSummariesAndBadges() {
        RollUntidyActivity roll = openRoll(true);
        click(roll, R.id.filterFolderButton);
        // With the folder filter, card 1 holds the three downloads; archiving them gives the
        // menu's count "3".
        swipe(roll, 1, -250);
        click(roll, R.id.setupMenuButton);
        assertEquals("3", roll.setupMenu.archivedCount.getText().toString());
        assertEquals(roll.getString(R.string.menu_reminders_me_off), roll.setupMenu.remindersValue.getText().toString());
        assertEquals(View.VISIBLE, roll.setupMenu.themeNewIcon.getVisibility());
        assertEquals(View.VISIBLE, roll.setupMenu.goodiesNewIcon.getVisibility());
        back();
        assertFalse(roll.setupMenu.shown);

        openMenuItem(roll, R.id.layout_archived, Menu_ArchivedPhotosActivity.class);
        openMenuItem(roll, R.id.layout_reminders, Menu_RemindersActivity.class);
        openMenuItem(roll, R.id.layout_theme, Menu_ThemeActivity.class);
        openMenuItem(roll, R.id.layout_settings, Menu_SettingsActivity.class);
        openMenuItem(roll, R.id.layout_help, Menu_HelpActivity.class);
        openMenuItem(roll, R.id.layout_goodies, Menu_GoodiesActivity.class);
        // After the theme and goodies items are opened, their new badges and the roll's own badge
        // are gone.
        assertEquals(View.GONE, roll.setupMenu.themeNewIcon.getVisibility());
        assertEquals(View.GONE, roll.setupMenu.goodiesNewIcon.getVisibility());
        assertEquals(View.GONE, roll.newIcon.getVisibility());
    }
}
