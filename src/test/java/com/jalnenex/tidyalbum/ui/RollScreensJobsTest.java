package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.DeviceStandIns;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.GuideOverlay;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.AlbumItem;
import com.jalnenex.tidyalbum.data.model.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RollScreensJobsTest {

    private static final long DAY = 86400000L;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Lets the app's clock run for 2 s (its delayed posts and animations), then runs it until quiet. The clock is moved by
     * hand: Robolectric's idleFor can spin forever while a drawing barrier waits for the next frame.
     */
    private static Activity pass() {
        for (int i = 0; i < 400; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(i % 10 == 0 ? 10 : 0);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return AppHost.settle();
    }

    /** A returning user with photos (guides seen when asked): the app's start, then the album list's roll button. */
    private RollUntidyActivity openRoll(boolean guidesSeen) {
        AppHost.registerDevice();
        AppPreferences.markInitialized(app());
        AppPreferences.saveNewsDarkTheme(app(), "y");
        if (guidesSeen) {
            for (GuideOverlay guide : GuideOverlay.values()) {
                AppPreferences.markGuideShown(app(), guide);
            }
        }
        long now = System.currentTimeMillis();
        DeviceStandIns.addPhotos(4, DeviceStandIns.CAMERA, now - DAY * 30, 37.5665, 126.978);
        DeviceStandIns.addPhotos(3, DeviceStandIns.DOWNLOAD, now - DAY * 2, 0, 0);
        AppHost.start().findViewById(R.id.filterLayerButton).performClick();
        return (RollUntidyActivity) pass();
    }

    private static void touch(Activity a, int action, long down, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        a.dispatchTouchEvent(e);
        e.recycle();
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the card at adapter position pos sideways by dx pixels. */
    private static void swipe(RollUntidyActivity roll, int pos, float dx) {
        View card = roll.cardListView.getChildAt(pos + roll.cardListView.getHeaderViewsCount() - roll.cardListView.getFirstVisiblePosition());
        int[] at = new int[2];
        card.getLocationOnScreen(at);
        float x = at[0] + card.getWidth() / 2f;
        float y = at[1] + Math.min(card.getHeight(), 200) / 2f;
        System.out.println("card at " + at[0] + "," + at[1] + " size " + card.getWidth() + "x" + card.getHeight());
        long down = SystemClock.uptimeMillis();
        touch(roll, MotionEvent.ACTION_DOWN, down, x, y);
        for (int i = 1; i <= 10; i++) {
            touch(roll, MotionEvent.ACTION_MOVE, down, x + dx * i / 10, y);
        }
        touch(roll, MotionEvent.ACTION_UP, down, x + dx, y);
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
        for (List<Photo> row : DeviceStandIns.repository().getSortSettings().photoRows) {
            ids.addAll(ids(row));
        }
        return ids;
    }

    private static void click(RollUntidyActivity roll, int id) {
        roll.findViewById(id).performClick();
        pass();
    }

    /** Taps the card at adapter position pos (expands or collapses it). */
    private static View tapCard(RollUntidyActivity roll, int pos) {
        View row = roll.cardListView.getChildAt(pos + roll.cardListView.getHeaderViewsCount() - roll.cardListView.getFirstVisiblePosition());
        row.findViewById(R.id.card).performClick();
        pass();
        return roll.cardListView.getChildAt(pos + roll.cardListView.getHeaderViewsCount() - roll.cardListView.getFirstVisiblePosition());
    }

    @Test
    public void job29_cardsGroupedByFilterKeptAcrossLaunches() {
        RollUntidyActivity roll = openRoll(true);
        assertEquals(1, roll.filterType);
        assertEquals(2, roll.cardAdapter.getCount());
        click(roll, R.id.filterAllButton);
        assertEquals(1, roll.cardAdapter.getCount());
        assertEquals(7, roll.cardAdapter.cards.getPhotoCount(0));
        click(roll, R.id.filterLocationButton);
        assertEquals(View.VISIBLE, roll.locationSubMenu.getVisibility());
        click(roll, R.id.filterLocationSubmenu1);
        assertEquals(2, roll.filterType);
        assertEquals(2, roll.cardAdapter.getCount());
        click(roll, R.id.filterTimeButton);
        click(roll, R.id.filterTimeSubmenu0);
        assertEquals(1, roll.filterType);
        assertEquals(0, roll.filterProgress);
        assertEquals(2, roll.cardAdapter.getCount());
        click(roll, R.id.filterFolderButton);
        assertEquals(3, roll.filterType);
        assertEquals(2, roll.cardAdapter.getCount());
        assertTrue(AppHost.back() instanceof AlbumsActivity);
        pass();

        AppHost.start().findViewById(R.id.filterLayerButton).performClick();
        roll = (RollUntidyActivity) pass();
        assertEquals(3, roll.filterType);
        assertEquals(2, roll.cardAdapter.getCount());
    }

    @Test
    public void job30_expandCardAndSelectPhotos() {
        RollUntidyActivity roll = openRoll(true);
        View row = tapCard(roll, 0);
        assertEquals(0, roll.cardAdapter.expandedPosition);
        ListView grid = (ListView) row.findViewById(R.id.cardPhotosGridListView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cardPhotoContainer).getVisibility());
        assertTrue(grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.photoImage1).performClick();
        assertEquals(roll.photoRepository.getPhotoCount(0) - 1, roll.photoRepository.getGroupSelectedCount(0));
        row.findViewById(R.id.selectPhotosButton).performClick();
        assertTrue(roll.photoRepository.isGroupFullySelected(0));
        row.findViewById(R.id.selectPhotosButton).performClick();
        assertFalse(roll.photoRepository.hasGroupSelection(0));
        tapCard(roll, 0);
        assertEquals(-1, roll.cardAdapter.expandedPosition);
    }

    @Test
    public void job31_swipeLeftArchivesSelectedPhotos() {
        RollUntidyActivity roll = openRoll(true);
        View row = tapCard(roll, 0);
        ListView grid = (ListView) row.findViewById(R.id.cardPhotosGridListView);
        grid.getChildAt(0).findViewById(R.id.photoImage1).performClick();
        List<Long> chosen = ids(roll.photoRepository.getSelectedPhotos(0));
        pass();
        swipe(roll, 0, -250);
        System.out.println("front " + pass() + " untidy " + untidy() + " chosen " + chosen + " tx " + roll.cardListView.getChildAt(1).getTranslationX() + " idle " + roll.isIdle);
        assertEquals(2, chosen.size());
        assertEquals(new HashSet<>(chosen), new HashSet<>(archived()));
        assertEquals(5, untidy().size());
        assertEquals(2, roll.cardAdapter.getCount());
    }

    @Test
    public void job32_swipeRightMovesToAnAlbumOrANewOne() {
        RollUntidyActivity roll = openRoll(true);
        List<Long> first = ids(roll.photoRepository.getSelectedPhotos(0));
        swipe(roll, 0, 250);
        Activity create = pass();
        assertTrue(create instanceof AlbumCreateActivity);
        ((EditText) create.findViewById(R.id.albumTitleEdit)).setText("Trip");
        create.findViewById(R.id.albumCreateButton).performClick();
        assertSame(roll, pass());
        Album trip = album("Trip");
        assertEquals(first.size(), trip.photoCount);
        assertEquals(1, roll.cardAdapter.getCount());

        List<Long> second = ids(roll.photoRepository.getSelectedPhotos(0));
        swipe(roll, 0, 250);
        pickAlbum((SelectAlbumActivity) pass(), "Trip");
        Activity front = pass();
        assertEquals(first.size() + second.size(), album("Trip").photoCount);
        assertTrue(untidy().isEmpty());
        assertTrue(front instanceof RollTidyActivity);
    }

    @Test
    public void job33_untidyPhotoPager() {
        Album trip = new Album();
        trip.title = "Trip";
        trip.save();
        RollUntidyActivity roll = openRoll(true);
        click(roll, R.id.filterFolderButton);
        View row = tapCard(roll, 0);
        List<Photo> card = roll.photoRepository.getPhotoList(0);
        assertEquals(4, card.size());
        ListView grid = (ListView) row.findViewById(R.id.cardPhotosGridListView);
        grid.getChildAt(0).findViewById(R.id.photoImage1).performLongClick();
        RollUntidyPhotoActivity pager = (RollUntidyPhotoActivity) pass();
        assertEquals("1/4", pager.pageIndicator.getText().toString());
        drag(pager, -200);
        assertEquals(1, pager.photoPosition);
        assertEquals("2/4", pager.pageIndicator.getText().toString());
        pager.selectButton.performClick();
        assertFalse(roll.photoRepository.isPhotoSelected(0, 1));

        long moved = card.get(1).id;
        pager.findViewById(R.id.moveToAlbumButton).performClick();
        pickAlbum((SelectAlbumActivity) pass(), "Trip");
        assertSame(pager, pass());
        assertEquals(Collections.singletonList(moved), inAlbum(trip));
        assertEquals("2/3", pager.pageIndicator.getText().toString());

        long archivedId = card.get(2).id;
        pager.findViewById(R.id.deleteButton).performClick();
        pager.findViewById(R.id.deletePhotoUntidyArchive).performClick();
        pass();
        assertEquals(Collections.singletonList(archivedId), archived());

        Photo deleted = card.get(3);
        pager.findViewById(R.id.deleteButton).performClick();
        pager.findViewById(R.id.deletePhotoFromPhone).performClick();
        pager.findViewById(R.id.photoDeleteOkButton).performClick();
        pass();
        assertFalse(new File(deleted.url).exists());
        assertEquals("1/1", pager.pageIndicator.getText().toString());
        assertEquals(4, untidy().size());
        assertSame(roll, AppHost.back());
        assertEquals(1, roll.photoRepository.getPhotoCount(0));
    }

    /** The guide on screen: checks its text, taps its OK button, and returns the guides seen so far. */
    private static Set<GuideOverlay> okGuide(RollUntidyActivity roll, GuideOverlay expected) {
        View guide = roll.rootLayout.findViewById(R.id.overlayGuideView);
        assertNotNull("guide " + expected, guide);
        assertEquals(roll.getString(expected.getResId()),
                ((TextView) guide.findViewById(R.id.overlayGuideText)).getText().toString());
        guide.findViewById(R.id.overlayGuideOkButton).performClick();
        pass();
        assertNull(roll.rootLayout.findViewById(R.id.overlayGuideView));
        return AppPreferences.getShownGuides(app(), GuideOverlay.values());
    }

    @Test
    public void job34_guidesShownOnceAndOfflineNotice() {
        RollUntidyActivity roll = openRoll(false);
        assertTrue(roll.cardListHeader.isFilterMenuVisible());
        assertEquals(EnumSet.of(GuideOverlay.ROLL_FILTER), okGuide(roll, GuideOverlay.ROLL_FILTER));
        roll.cardListHeader.findViewById(R.id.filterDesc).performClick();
        pass();
        assertFalse(roll.cardListHeader.isFilterMenuVisible());
        assertTrue(okGuide(roll, GuideOverlay.ROLL_CARD_EXPAND).contains(GuideOverlay.ROLL_CARD_EXPAND));
        click(roll, R.id.filterAllButton);
        assertTrue(okGuide(roll, GuideOverlay.ROLL_CARD_SWIPE).contains(GuideOverlay.ROLL_CARD_SWIPE));
        tapCard(roll, 0);
        assertTrue(okGuide(roll, GuideOverlay.ROLL_PHOTO).contains(GuideOverlay.ROLL_PHOTO));
        click(roll, R.id.filterFolderButton);
        swipe(roll, 0, -250);
        pass();
        assertEquals(EnumSet.range(GuideOverlay.ROLL_FILTER, GuideOverlay.ROLL_TO_ARCHIVE), okGuide(roll, GuideOverlay.ROLL_TO_ARCHIVE));

        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        click(roll, R.id.filterLocationButton);
        click(roll, R.id.filterLocationSubmenu0);
        assertEquals(View.VISIBLE, roll.notConnectPopup.getVisibility());
        click(roll, R.id.notConnectedDontShowAgain);
        assertNotEquals(View.VISIBLE, roll.notConnectPopup.getVisibility());
        assertTrue(AppPreferences.isNotConnectDismissed(app()));

        AppHost.back();
        AppHost.start().findViewById(R.id.filterLayerButton).performClick();
        roll = (RollUntidyActivity) pass();
        assertEquals(2, roll.filterType);
        assertNull(roll.rootLayout.findViewById(R.id.overlayGuideView));
        assertNotEquals(View.VISIBLE, roll.notConnectPopup.getVisibility());
    }

    private static void pickAlbum(SelectAlbumActivity select, String title) {
        for (int i = 0; i < select.albumGrid.getChildCount(); i++) {
            View item = select.albumGrid.getChildAt(i);
            if (title.equals(((TextView) item.findViewById(R.id.albumTitle)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no album " + title);
    }

    /** Drags across the middle of the screen by dx pixels. */
    private static void drag(Activity a, float dx) {
        View root = a.getWindow().getDecorView();
        float x = root.getWidth() / 2f - dx / 2;
        float y = root.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(a, MotionEvent.ACTION_DOWN, down, x, y);
        for (int i = 1; i <= 10; i++) {
            touch(a, MotionEvent.ACTION_MOVE, down, x + dx * i / 10, y);
        }
        touch(a, MotionEvent.ACTION_UP, down, x + dx, y);
        pass();
    }

    private static List<Long> inAlbum(Album album) {
        List<Long> ids = new ArrayList<>();
        for (AlbumItem item : DeviceStandIns.repository().listFolders(album)) {
            ids.add(Long.valueOf(item.photoId));
        }
        return ids;
    }

    private static Album album(String title) {
        for (Album a : Album.listAll()) {
            if (title.equals(a.title)) {
                return a;
            }
        }
        throw new AssertionError("no album " + title);
    }
}
