/*
 * Robolectric tests that drive the app from its launch through the splash, tutorial, reminder
 * alarm, album grid and right menu, checking the screen shown, saved preferences and database
 * counts. Each test first seeds state with returning or newUser (and sometimes albums or
 * setAlarm), then calls AppHost.start. It then moves the paused main looper's clock with run, tap,
 * touch or swipeToNextPage, so delayed work and animations finish before it asserts.
 * AppHost.settle and AppHost.back hand back the activity now on top, which tests cast to read its
 * fields. Seeding has to come before start, because the start reads those preferences and photos.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.DeviceStandIns;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.GuideOverlay;
import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase;
import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase2;
import com.jalnenex.tidyalbum.data.cursor.DatabaseHelper;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the start, the tutorial, the reminder and the album list with its right menu, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartAlbumsJobsTest {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000); DAY * 30 dates seeded photos 2,592,000,000 ms
     * back.
     */
    private static final long DAY = 86400000L;
    private final Context app = RuntimeEnvironment.getApplication();

    /** Lets the app's clock run ms (animations, delays), then lets it settle. */
    private static Activity run(long ms) {
        // idleFor moves the paused main looper's clock forward and runs every message due in that
        // span, so postDelayed work and animations up to ms fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // The activity settle returns is what callers treat as the screen now shown.
        return AppHost.settle();
    }

    /** A returning user (the tutorial done, the news seen unless news), with n photos on the phone taken a month ago. */
    private void returning(boolean news, int photos) {
        // Device and photos are seeded before the preferences that mark the first run as done.
        newUser(photos);
        AppPreferences.markInitialized(app);
        // With news true the news preference stays unset, so the splash shows its popup, as
        // laterRunRearmsReminderShowsNewsOnceThenGoesStraightToAlbums checks.
        if (!news) {
            AppPreferences.saveNewsDarkTheme(app, "y");
        }
    }

    /** A first run, with n photos on the phone taken a month ago; the data layer pointed at this run's app. */
    private static void newUser(int photos) {
        // The device is registered before the repository is taken, and the photos are added after
        // both.
        AppHost.registerDevice();
        DeviceStandIns.repository();
        // Photos are dated now minus 30 × DAY and carry the coordinates 37.5665, 126.978.
        DeviceStandIns.addPhotos(photos, DeviceStandIns.CAMERA, System.currentTimeMillis() - DAY * 30, 37.5665, 126.978);
    }

    /** Albums made in an earlier session, in this order. */
    private static List<Album> albums(String... titles) throws InterruptedException {
        // The repository is fetched before any save, so Album.save writes through this run's data
        // layer.
        DeviceStandIns.repository();
        List<Album> list = new ArrayList<>();
        for (String title : titles) {
            // Keeps consecutive saves at least 2 ms apart on the wall clock, so any time stamped
            // at save differs between albums and follows the titles' order.
            Thread.sleep(2);
            Album album = new Album();
            album.title = title;
            album.save();
            list.add(album);
        }
        return list;
    }

    private static void setAlarm(Context c, String type) {
        // Alarm settings as a key map: "alarm.use" set to "y" plus the type; tests pass "np",
        // which yields a "new photos" note, and "ut", which yields an "untidy photos" note.
        Map<String, String> alarm = new HashMap<>();
        alarm.put("alarm.use", "y");
        alarm.put("alarm.type", type);
        AppPreferences.saveAlarmSettings(c, alarm);
    }

    /** A finger on the screen at (x, y) of v, dispatched through the window; the app's clock moves 20 ms after it. */
    private static void touch(View v, int action, float x, float y) {
        int[] at = new int[2];
        // getLocationInWindow gives v's offset in its window; adding x and y turns a point
        // relative to v into one relative to the root view that receives the event.
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both t with meta state 0; dispatching from the root lets
        // the whole view tree route the event as a real touch would.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0));
        // The 20 ms idle lets handlers queued by the event run, such as long-press timers, and
        // spaces the moves of a swipe in time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static Activity tap(ViewGroup grid, int child) {
        // The cell's left and top are relative to the grid, which matches touch's coordinates
        // relative to the grid; the point is 20 px inside the cell's corner.
        View cell = grid.getChildAt(child);
        touch(grid, MotionEvent.ACTION_DOWN, cell.getLeft() + 20, cell.getTop() + 20);
        touch(grid, MotionEvent.ACTION_UP, cell.getLeft() + 20, cell.getTop() + 20);
        // One second lets the click and any activity launch settle, then the top activity is
        // returned.
        return run(1000);
    }

    private static void swipeToNextPage(View pager) {
        // The drag runs at the pager's vertical middle.
        float w = pager.getWidth(), y = pager.getHeight() / 2f;
        touch(pager, MotionEvent.ACTION_DOWN, w * 0.9f, y);
        // Moves step from 90% to 10% of the width: at i = 1 the finger is at 0.8w, at i = 8 at
        // 0.1w, a leftward drag of 80% of the width.
        for (int i = 1; i <= 8; i++) {
            touch(pager, MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), y);
        }
        touch(pager, MotionEvent.ACTION_UP, w * 0.1f, y);
        // Half a second lets the pager's page scroll come to rest.
        run(500);
    }

    private static void pressBack(Activity screen) {
        // Both events are sent because an activity acts on Back at the key's up after a tracked
        // down.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Titles come back in the order listAll gives, which the reorder test reads by position.
        for (Album album : Album.listAll()) {
            titles.add(album.title);
        }
        return titles;
    }

    private static String text(View v) {
        // Throws ClassCastException if v is not a TextView.
        return ((TextView) v).getText().toString();
    }

    // Job 1: start

    @Test
    public void laterRunRearmsReminderShowsNewsOnceThenGoesStraightToAlbums() {
        // A returning user who has not seen the news, with no photos.
        returning(true, 0);
        // Type "np" makes the start arm the reminder.
        setAlarm(app, "np");
        Activity splash = AppHost.start();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // One repeating alarm every three hours: 3 × 3,600,000 = 10,800,000 ms.
        assertEquals(AlarmManager.INTERVAL_HOUR * 3, alarms.getNextScheduledAlarm().getIntervalMs());
        assertTrue(splash instanceof SplashActivity);
        run(1000);
        // The news popup is up one second after the splash opens.
        assertTrue(splash.findViewById(R.id.darkThemePopupLayout).isShown());

        splash.findViewById(R.id.darkThemeCloseButton).performClick();
        Activity albums = run(1000);
        assertTrue(albums instanceof AlbumsActivity);
        // Closing the popup leads to the album list with the setup menu closed, and the news is
        // recorded as seen.
        assertFalse(((AlbumsActivity) albums).setupMenu.isShowing);
        assertEquals("y", AppPreferences.getNewsDarkTheme(app));

        // With the news seen, a second start goes straight to the album list.
        assertTrue(AppHost.start() instanceof AlbumsActivity);
    }

    @Test
    public void newsThemeButtonOpensAlbumsWithTheThemePanel() {
        returning(true, 2);
        AppHost.start().findViewById(R.id.darkThemeButton).performClick();
        Activity theme = run(2000);
        assertTrue(theme instanceof Menu_ThemeActivity);
        assertTrue(((Menu_ThemeActivity) theme).fromAlbums);
        // Back from the theme screen lands on the album list with its setup menu showing.
        AlbumsActivity albums = (AlbumsActivity) AppHost.back();
        assertTrue(albums.setupMenu.isShowing);
        assertEquals("y", AppPreferences.getNewsDarkTheme(app));
    }

    @Test
    public void splashUpgradesAnOldDatabaseBehindTheLoadingView() {
        // Builds an older database by hand: every create statement except those mentioning
        // ta_recover, the recommend column removed, version 3.
        File file = app.getDatabasePath("tidyalbum.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String sql : DatabaseHelper.loadSqlStatements(app, R.xml.dbcreate)) {
            if (!sql.contains("ta_recover")) {
                db.execSQL(sql.replace(", recommend INTEGER", ""));
            }
        }
        db.setVersion(3);
        db.close();
        // Opens the data layer on this file so needsUpgrade can judge it.
        DeviceStandIns.repository().getAllAlbums();
        assertTrue(AlbumDatabase2.needsUpgrade(app));
        // Seeded after the old database exists so it is not replaced.
        returning(false, 0);
        final List<Activity> screens = new ArrayList<>();
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { screens.add(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });

        assertTrue(AppHost.start() instanceof AlbumsActivity);
        // The first activity created is the splash.
        SplashActivity splash = (SplashActivity) screens.get(0);
        assertEquals(app.getString(R.string.loading_update2), text(splash.updateLoadingText2));
        assertFalse(AlbumDatabase2.needsUpgrade(app));
        // Reads the file directly; getColumnIndex returns -1 if the upgrade had not added
        // recommend.
        try (Cursor c = SQLiteDatabase.openDatabase(file.getPath(), null, 0).rawQuery("SELECT * FROM ta_ms_photo", null)) {
            assertTrue(c.getColumnIndex("recommend") >= 0);
        }
    }

    // Job 2: media sync on the album list's resume

    @Test
    public void albumListResumeSyncsThePhonesPhotos() throws Exception {
        returning(false, 3);
        Activity albums = AppHost.start();
        // The three seeded photos are stored with status "rl", and the photos album counts them.
        assertEquals(3, AlbumDatabase.countMsPhotosByStatus("rl"));
        assertEquals(3, Album.getPhotosAlbum().photoCount);

        DeviceStandIns.addPhotos(2, DeviceStandIns.DOWNLOAD, System.currentTimeMillis(), 0, 0);
        // More than two seconds of wall-clock time pass between the first sync and the resume.
        Thread.sleep(2100);
        Instrumentation host = ShadowInstrumentation.getInstrumentation();
        // Runs the full pause, stop, restart, start and resume cycle by hand, so onResume fires
        // again as when the user returns.
        host.callActivityOnPause(albums);
        host.callActivityOnStop(albums);
        host.callActivityOnRestart(albums);
        host.callActivityOnStart(albums);
        host.callActivityOnResume(albums);
        run(500);
        // Three earlier photos plus the two downloads give 5.
        assertEquals(5, AlbumDatabase.countMsPhotosByStatus("rl"));
        assertEquals(5, Album.getPhotosAlbum().photoCount);
    }

    // Job 3: tutorial

    @Test
    public void newUserTourScansThenAbracadabraCreatesAlbums() {
        newUser(0);
        // A fixed local time; the second batch is 28 days later (28 × DAY ms).
        long june15 = new java.util.GregorianCalendar(2021, 5, 15, 10, 0).getTimeInMillis();
        DeviceStandIns.addPhotos(6, DeviceStandIns.CAMERA, june15, 37.5665, 126.978);
        // Six camera photos with a location and three downloads at 0, 0 make nine photos.
        DeviceStandIns.addPhotos(3, DeviceStandIns.DOWNLOAD, june15 + DAY * 28, 0, 0);
        TutorialActivity tour = (TutorialActivity) AppHost.start();
        assertTrue(tour.isNewUser);
        assertTrue(AppPreferences.isFirstRun(app));

        // The intro button starts the scan, showing progress, and the pager.
        tour.findViewById(R.id.introButton).performClick();
        run(100);
        assertTrue(tour.progressBar.isShown());
        assertTrue(tour.tutorialPager.isShown());
        // Swipes through every page up to lastPage; currentPage must follow each swipe.
        for (int page = 1; page <= tour.lastPage; page++) {
            swipeToNextPage(tour.tutorialPager);
            assertEquals(page, tour.currentPage);
        }
        // Six seconds let the scan finish: progress reaches 100 and all nine photos are stored.
        run(6000);
        assertEquals(100, tour.progressBar.getProgress());
        assertEquals(9, AlbumDatabase.countMsPhotosByStatus("rl"));
        View lastPage = tour.pageViews.get(tour.lastPage);
        assertEquals(app.getString(R.string.tutorial_page6_button2), text(lastPage.findViewById(R.id.letsGoButtonText)));

        // Starting from the last page leads to the preview and clears the first-run flag.
        lastPage.findViewById(R.id.letsGoButton).performClick();
        run(6000);
        assertTrue(tour.previewLayout.isShown());
        assertNotNull(((ImageView) tour.findViewById(R.id.ball1)).getDrawable());
        assertFalse(AppPreferences.isFirstRun(app));

        // Accepting makes one album holding all nine photos, turns automatic albums on and sets
        // the reminder type to "np".
        tour.findViewById(R.id.autoAlbumOk).performClick();
        AlbumsActivity albums = (AlbumsActivity) run(3000);
        List<Album> made = Album.listAll();
        assertEquals(1, made.size());
        assertEquals(9, made.get(0).photoCount);
        assertEquals("y", AppPreferences.getAutoAlbumCreate(app));
        assertEquals("np", AppPreferences.getAlarmSettings(app).get("alarm.type"));
        assertEquals(app.getString(R.string.tutorial_autoalbum_result_confirm), text(albums.notiText));
        assertEquals(View.VISIBLE, albums.notiButton.getVisibility());
        // The confirm button hides the notice strip after two seconds.
        albums.notiButton.performClick();
        run(2000);
        assertFalse(albums.notiLayout.isShown());
    }

    @Test
    public void newUserSkipsTheTourAndDeclinesAutoAlbums() {
        newUser(9);
        TutorialActivity tour = (TutorialActivity) AppHost.start();
        // With the skip link the fallback layout appears, and the skip text turns into the last
        // page's button label.
        tour.findViewById(R.id.skipText).performClick();
        run(3000);
        assertTrue(tour.fallbackLayout.isShown());
        assertEquals(app.getString(R.string.tutorial_page6_button2), text(tour.skipText));

        tour.skipLayout.performClick();
        run(6000);
        assertTrue(tour.previewLayout.isShown());
        // Declining still lands on the album list; listAll then holds two albums.
        tour.findViewById(R.id.autoAlbumCancel).performClick();
        assertTrue(run(1000) instanceof AlbumsActivity);
        assertEquals(2, Album.listAll().size());
        assertFalse(AppPreferences.isFirstRun(app));
    }

    @Test
    public void helpReplaysTheTourForAReturningUserWhoClosesIt() {
        returning(false, 0);
        Activity albums = AppHost.start();
        albums.findViewById(R.id.menuSlideButton).performClick();
        run(1000);
        albums.findViewById(R.id.layout_help).performClick();
        // Menu, then help, then the tutorial entry on the help screen.
        run(1500).findViewById(R.id.tutorialText).performClick();
        TutorialActivity tour = (TutorialActivity) run(1000);
        // A replay for a returning user has a close button and does no scan, so no progress bar
        // appears.
        assertFalse(tour.isNewUser);
        assertTrue(tour.findViewById(R.id.tutorialCloseButton).isShown());
        tour.findViewById(R.id.introButton).performClick();
        run(500);
        assertFalse(tour.progressBar.isShown());

        tour.findViewById(R.id.tutorialCloseButton).performClick();
        // Closing the replay returns to the help screen it came from.
        assertTrue(run(1000) instanceof Menu_HelpActivity);
    }

    // Job 4: reminder

    @Test
    public void reminderNotifiesNewPhotosAndOpensTheUntidyRoll() throws Exception {
        returning(false, 3);
        setAlarm(app, "np");
        AppHost.start();
        // The two photos are added after the start, so only they are new.
        DeviceStandIns.addPhotos(2, DeviceStandIns.DOWNLOAD, System.currentTimeMillis(), 0, 0);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // send fires the pending intent at once rather than waiting for the alarm's time.
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        alarm.operation.send();
        run(100);

        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        // Notification id 0 counts just the two later photos.
        assertEquals("2 new photos", shadowOf(note).getContentText().toString());
        note.contentIntent.send();
        assertTrue(run(1000) instanceof RollUntidyActivity);
        // Two Backs are needed: the second returns to the album list.
        AppHost.back(); // the first Back closes the roll's first-time guide
        assertTrue(AppHost.back() instanceof AlbumsActivity);
    }

    @Test
    public void untidyReminderCountsPhotosNotInAlbums() throws Exception {
        returning(false, 4);
        setAlarm(app, "ut");
        AppHost.start();
        // One of the four photos goes into an album, leaving 4 − 1 = 3 untidy.
        albums("Trip").get(0).addPhotos(AlbumDatabase.getMsPhotosByStatus("rl").subList(0, 1));
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        run(100);
        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("3 untidy photos", shadowOf(note).getContentText().toString());
    }

    // Job 5: album grid

    @Test
    public void albumGridShowsAlbumsGuidesOnceOpensThemAndNewAlbumAndExitsOnDoubleBack() throws Exception {
        returning(false, 0);
        AppPreferences.saveMenuTheme(app, "y");
        List<Album> made = albums("Trip", "Home", "Cats");
        AlbumsActivity albums = (AlbumsActivity) AppHost.start();
        run(1000);
        ViewGroup grid = albums.albumGrid;
        // Three albums give six cells: albums at 2 to 4, the new-album tile at 5, and two leading
        // cells.
        assertEquals(6, grid.getChildCount());
        assertEquals("Trip", text(grid.getChildAt(2).findViewById(R.id.albumTitle)));
        // asked for a cell with none to reuse, the adapter makes one
        assertEquals("Trip", text(albums.albumGrid.getAdapter().getView(2, null, grid).findViewById(R.id.albumTitle)));
        assertEquals(app.getString(R.string.album_name_new), text(grid.getChildAt(5).findViewById(R.id.albumTitle)));

        // Dismissing the guide removes its view and records it, so it shows only once.
        albums.findViewById(R.id.overlayGuideOkButton).performClick();
        run(500);
        assertNull(albums.findViewById(R.id.overlayGuideView));
        assertTrue(AppPreferences.getShownGuides(app, GuideOverlay.ALBUMS_MOVE).contains(GuideOverlay.ALBUMS_MOVE));

        // Cell 3 is the second album, "Home", at index 1 of made.
        Activity album = tap(grid, 3);
        assertEquals(Long.valueOf(made.get(1).id), ((AlbumActivity) album).albumId);
        AppHost.back();
        assertTrue(tap(grid, 5) instanceof Menu_NewAlbumActivity);
        AppHost.back();

        // The first Back only shows a toast; the second finishes the activity.
        pressBack(albums);
        assertEquals(app.getString(R.string.albums_backpressed), ShadowToast.getTextOfLatestToast());
        assertFalse(albums.isFinishing());
        pressBack(albums);
        assertTrue(albums.isFinishing());
    }

    @Test
    public void recommendationTileOpensTheRecommendedAlbum() {
        // With 100 photos the grid shows four cells, with the recommendation tile at index 2.
        returning(false, 100);
        AlbumsActivity albums = (AlbumsActivity) AppHost.start();
        run(2000);
        ViewGroup grid = albums.albumGrid;
        assertEquals(4, grid.getChildCount());
        assertEquals(app.getString(R.string.album_name_recommend), text(grid.getChildAt(2).findViewById(R.id.albumTitle)));
        assertTrue(tap(grid, 2) instanceof AlbumRecommendActivity);
    }

    // Job 6: reorder

    @Test
    public void longPressDragReordersAlbumsAndSavesTheOrder() throws Exception {
        returning(false, 0);
        albums("Trip", "Home", "Cats");
        AlbumsActivity albums = (AlbumsActivity) AppHost.start();
        run(1000);
        ViewGroup grid = albums.albumGrid;
        View from = grid.getChildAt(2), to = grid.getChildAt(4);
        // A down on "Trip" held for one second, past the default 500 ms long-press timeout, starts
        // the drag.
        touch(grid, MotionEvent.ACTION_DOWN, from.getLeft() + 20, from.getTop() + 20);
        run(1000);
        touch(grid, MotionEvent.ACTION_MOVE, from.getLeft() + 30, from.getTop() + 40);
        // Dragged onto the last album cell, index 4, then released.
        touch(grid, MotionEvent.ACTION_MOVE, to.getLeft() + 30, to.getTop() + 40);
        touch(grid, MotionEvent.ACTION_UP, to.getLeft() + 30, to.getTop() + 40);
        run(1000);
        assertEquals("Trip", text(grid.getChildAt(4).findViewById(R.id.albumTitle)));
        // The saved order puts "Trip" last; indices 2 to 4 of the list hold the three albums.
        assertEquals(List.of("Home", "Cats", "Trip"), titles().subList(2, 5));
    }

    // Job 7: right menu

    @Test
    public void rightMenuOpensClosesAndOpensEachScreen() throws Exception {
        returning(false, 0);
        AlbumsActivity albums = (AlbumsActivity) AppHost.start();
        albums.findViewById(R.id.menuSlideButton).performClick();
        run(1000);
        // Opening the menu also shows the blur layer behind it.
        assertTrue(albums.setupMenu.isShown());
        assertTrue(albums.blurLayout.isShown());
        albums.findViewById(R.id.setupClose).performClick();
        run(1000);
        assertFalse(albums.setupMenu.isShown());
        albums.findViewById(R.id.menuSlideButton).performClick();
        run(1000);
        // Back with the menu open closes the menu without finishing the activity.
        pressBack(albums);
        run(1000);
        assertFalse(albums.setupMenu.isShown());
        assertFalse(albums.isFinishing());

        // Parallel arrays: each panel at index i must open the screen at the same index.
        int[] panels = {R.id.layout_search, R.id.layout_newalbum, R.id.layout_theme, R.id.layout_settings, R.id.layout_help,
                R.id.layout_goodies};
        Class<?>[] screens = {Menu_SearchActivity.class, Menu_NewAlbumActivity.class, Menu_ThemeActivity.class,
                Menu_SettingsActivity.class, Menu_HelpActivity.class, Menu_GoodiesActivity.class};
        for (int i = 0; i < panels.length; i++) {
            // Reopens the menu if returning from the last screen left it closed.
            if (!albums.setupMenu.isShowing) {
                albums.findViewById(R.id.menuSlideButton).performClick();
                run(1000);
            }
            albums.findViewById(panels[i]).performClick();
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(run(1500)));
            // Back must return to the same album list instance, not a new one.
            assertSame(albums, AppHost.back());
            run(1000);
        }
    }

    // Job 10: to the roll

    @Test
    public void rollButtonOpensTheUntidyRollOrTheTidySummary() throws Exception {
        returning(false, 3);
        AlbumsActivity albums = (AlbumsActivity) AppHost.start();
        // While photos lack an album, the roll button opens the untidy roll.
        albums.findViewById(R.id.filterLayerButton).performClick();
        assertTrue(run(1000) instanceof RollUntidyActivity);
        AppHost.back();

        List<Photo> untidy = AlbumDatabase.getMsPhotosByStatus("rl");
        // Once every "rl" photo is in an album, the same button opens the tidy summary.
        albums("Trip").get(0).addPhotos(untidy);
        albums.findViewById(R.id.filterLayerButton).performClick();
        assertTrue(run(1000) instanceof RollTidyActivity);
    }
}
