/*
 * Robolectric tests of the menu screens, reached either from the album list's right slide menu
 * (rightMenu) or from the untidy roll's left menu (leftMenu). device() seeds photos, syncs them,
 * archives a leading run of them and returns all of them. The helpers act with performClick or
 * synthetic touches and advance the looper through run, which returns the front activity.
 * Assertions check on-screen text, stored preferences, Album and AlbumDatabase state, the archive
 * grouping read from repo().getSortSettings(), the intents passed to other apps through
 * AppHost.outside(), and the shadow alarm manager.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.DeviceStandIns;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The menu screens' jobs (new album, archived photos, search, reminders, settings, theme, help, goodies), each run from the
 * app's start through the menus that open them.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensJobsTest {

    /**
     * One day in milliseconds, used to date photos and to push a group of archived photos five
     * days back.
     */
    private static final long DAY = 86400000L;

    /**
     * Advances the main looper's clock by ms, runs every task that falls due, then returns the
     * screen AppHost.settle() leaves in front.
     */
    private static Activity run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return AppHost.settle();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Fetched from DeviceStandIns.repository() on every call; this class keeps no field for it.
     */
    private static AlbumRepository repo() {
        return DeviceStandIns.repository();
    }

    /** A returning user's phone: n photos taken 30 days ago, synced as the album list does, the first `archived` archived. */
    private static List<Photo> device(int n, int archived) {
        // Same setup as a returning user on the album screens, but without image sizes. The first
        // `archived` photos are taken in database order.
        AppHost.registerDevice();
        AppPreferences.markInitialized(app());
        AppPreferences.saveNewsDarkTheme(app(), "y");
        List<Long> ids = DeviceStandIns.addPhotos(n, DeviceStandIns.CAMERA, System.currentTimeMillis() - DAY * 30, 37.5665, 126.978);
        repo().isSyncNeeded();
        repo().syncMedia();
        List<Photo> photos = new ArrayList<>();
        for (Photo p : AlbumDatabase.getMsPhotosByStatus(null)) {
            if (ids.contains(Long.parseLong(p.thumbPath))) {
                photos.add(p);
            }
        }
        // Passing the leading sublist with a null album archives those photos, as the later counts
        // confirm: device(14, 12) leaves 12 archived. With archived = 0 the sublist is empty.
        repo().updateItemsInAlbum(photos.subList(0, archived), null);
        return photos;
    }

    /**
     * No null check and the click result is ignored, so a missing view shows up as a
     * NullPointerException.
     */
    private static Activity click(int id) {
        AppHost.front().findViewById(id).performClick();
        return run(1000);
    }

    private static Activity click(View view) {
        view.performClick();
        return run(1000);
    }

    private static Activity back() {
        AppHost.back();
        return run(1000);
    }

    private static String text(int id) {
        return ((TextView) AppHost.front().findViewById(id)).getText().toString();
    }

    /** The app's start, then the album list's right menu and one of its panels; returns the screen the panel opens. */
    private static Activity rightMenu(int panel) {
        // The start gets a second of app time to settle before the slide menu is opened.
        AppHost.start();
        run(1000);
        return menu(R.id.menuSlideButton, panel);
    }

    /** The menu that the button in front opens, then one of its panels. */
    private static Activity menu(int button, int panel) {
        // The panel is clicked on the menu screen now in front, and then two seconds pass so the
        // panel's screen can open.
        click(button);
        AppHost.front().findViewById(panel).performClick();
        return run(2000);
    }

    /** The untidy roll's left menu (the album list's roll button, then the menu button), then one of its panels. */
    private static Activity leftMenu(int panel) {
        // The roll button opens the untidy roll, whose setup button opens the left menu.
        AppHost.start();
        run(1000);
        click(R.id.filterLayerButton);
        return menu(R.id.setupMenuButton, panel);
    }

    /**
     * Only ENTER's key-down is sent, straight to the EditText, so the field's own key handling
     * takes the input.
     */
    private static void type(int id, String text) {
        EditText edit = AppHost.front().findViewById(id);
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        run(500);
    }

    /**
     * Child 0 is the first visible row. In the grouping test it is the newer day, and child 1 is
     * the older one.
     */
    private static View archivedRow() {
        return ((ListView) AppHost.front().findViewById(R.id.archivedListView)).getChildAt(0);
    }

    /** The ids of the archived photos, group by group, in the order the archive screens show them. */
    private static List<Long> archived() {
        // Rebuilt from the repository on every call, so it reflects the database after each
        // action.
        List<Long> ids = new ArrayList<>();
        for (List<Photo> group : repo().getSortSettings().photoRows) {
            for (Photo p : group) {
                ids.add(p.id);
            }
        }
        return ids;
    }

    private static int archivedCount() {
        return archived().size();
    }

    /** The last intent the app started for another app. */
    private static Intent outside() {
        // Throws if the app has started nothing for another app yet.
        List<Intent> started = AppHost.outside();
        return started.get(started.size() - 1);
    }

    /** The mail the app asked the chooser to send. */
    private static Intent mail() {
        // The app must wrap the mail in an ACTION_CHOOSER intent. The inner intent carries the
        // mail MIME type "message/rfc822".
        Intent chooser = outside();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        return mail;
    }

    /**
     * findViewsWithText matches case-insensitive containment, and the first match is taken; it
     * throws if nothing matches.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The first icon of an app in the layer (the apps the user shared to before). */
    private static View firstIcon(View layer) {
        // Depth-first search for an IconAndText tagged with a MemoryTag. It returns null when
        // there is none, and the click helper then fails.
        if (layer instanceof IconAndText && layer.getTag() instanceof MemoryTag) {
            return layer;
        }
        if (layer instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) layer;
            for (int i = 0; i < group.getChildCount(); i++) {
                View icon = firstIcon(group.getChildAt(i));
                if (icon != null) {
                    return icon;
                }
            }
        }
        return null;
    }

    /** Another app on the phone that takes shared images. */
    private static void shareTarget() {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Send");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(mail, filter);
    }

    /** A finger drawn over the window from the middle of one view to the middle of another. */
    private static void drag(View from, View to) {
        // DOWN at the source centre, ten MOVEs each a tenth of the way and 20 ms apart, then UP at
        // the target at 240 ms. From x = 100 to x = 300 the MOVEs fall at 120, 140, … 300. Screen
        // coordinates are sent to the root view.
        int[] f = new int[2], t = new int[2];
        from.getLocationOnScreen(f);
        to.getLocationOnScreen(t);
        float fx = f[0] + from.getWidth() / 2f, fy = f[1] + from.getHeight() / 2f;
        float tx = t[0] + to.getWidth() / 2f, ty = t[1] + to.getHeight() / 2f;
        View window = from.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fx, fy, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE,
                    fx + (tx - fx) * i / 10, fy + (ty - fy) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 240, MotionEvent.ACTION_UP, tx, ty, 0));
    }

    /**
     * Returns the first album with that title, or null. Calling equals on the argument means an
     * album whose title is null is simply skipped.
     */
    private static Album album(String title) {
        for (Album album : Album.listAll()) {
            if (title.equals(album.title)) {
                return album;
            }
        }
        return null;
    }

    // 8
    @Test
    public void newAlbumClosesOrSavesTitleAndViewType() {
        // Closing first must leave the album count unchanged; the second pass then creates one
        // album.
        device(4, 0);
        int albums = Album.listAll().size();
        assertTrue(rightMenu(R.id.layout_newalbum) instanceof Menu_NewAlbumActivity_);
        assertTrue(click(R.id.newalbumCloseBtnLayer) instanceof AlbumsActivity_);
        assertEquals(albums, Album.listAll().size());

        menu(R.id.menuSlideButton, R.id.layout_newalbum);
        type(R.id.albumTitleEdit, "Trip");
        assertEquals("Trip", text(R.id.albumTitle));
        // View type 4 must be stored as networkType "4g", and the list's albums field must include
        // Trip.
        click(R.id.viewType4);
        assertTrue(click(R.id.albumCreateButton) instanceof AlbumsActivity_);
        assertEquals(albums + 1, Album.listAll().size());
        assertEquals("4g", album("Trip").networkType);
        boolean shown = false;
        for (Album album : ((AlbumsActivity) AppHost.front()).albums) {
            shown |= "Trip".equals(album.title);
        }
        assertTrue(shown);
    }

    // 38
    @Test
    public void archivedPhotosByDayOpenAndUnarchive() {
        // 12 of the 14 photos are archived from one date, so the list shows a single row. Its
        // title starts with 12, and its more label reads "+5".
        device(14, 12);
        leftMenu(R.id.layout_archived);
        assertTrue(((TextView) archivedRow().findViewById(R.id.archivedGroupTitle)).getText().toString().startsWith("12 "));
        assertEquals("+5", ((TextView) archivedRow().findViewById(R.id.more)).getText().toString());

        // A thumbnail opens the single-photo pager and "more" opens the group; Back from each
        // returns to the list.
        assertTrue(click(archivedRow().findViewById(R.id.photoImageArchive1)) instanceof Menu_ArchivedPhotoActivity_);
        assertTrue(back() instanceof Menu_ArchivedPhotosActivity_);
        assertTrue(click(archivedRow().findViewById(R.id.more)) instanceof Menu_ArchivedPhotosGroupActivity_);
        assertTrue(back() instanceof Menu_ArchivedPhotosActivity_);

        click(archivedRow().findViewById(R.id.unarchiveButton));
        assertEquals(View.VISIBLE, AppHost.front().findViewById(R.id.unarchivePopup).getVisibility());
        // Unarchiving the only group empties the archive, so OK leads on to the untidy roll.
        assertTrue(click(R.id.unarchiveOkButton) instanceof RollUntidyActivity_);
        assertEquals(0, archivedCount());
        assertEquals(14, repo().getNewDbVersion());
    }

    // 39
    @Test
    public void archivedPhotoUnarchiveShareInfoDelete() {
        // Four of six are archived. A share target and a matching send-history entry are seeded so
        // the share layer shows a history icon.
        List<Photo> photos = device(6, 4);
        shareTarget();
        AppPreferences.addSendHistory(app(), "com.example.mail.Send");
        leftMenu(R.id.layout_archived);
        // The second archived id matches thumbnail 2 of the first row, the one opened in the
        // pager.
        long tapped = archived().get(1);
        click(archivedRow().findViewById(R.id.photoImageArchive2));
        // Unarchiving in the pager keeps it open with three archived photos left, and the tapped
        // photo is no longer among them.
        assertTrue(click(R.id.unarchiveButton) instanceof Menu_ArchivedPhotoActivity_);
        assertEquals(3, archivedCount());
        assertFalse(archived().contains(tapped));
        assertEquals(3, repo().getNewDbVersion());

        click(R.id.shareButton);
        View shareLayer = AppHost.front().findViewById(R.id.layout_popup_share);
        assertEquals(View.VISIBLE, shareLayer.getVisibility());
        assertTrue(click(firstIcon(shareLayer)) instanceof Menu_ArchivedPhotoActivity_);
        Intent share = outside();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.example.mail", share.getComponent().getPackageName());

        assertTrue(click(R.id.infoButton) instanceof PhotoInfoActivity_);
        assertTrue(back() instanceof Menu_ArchivedPhotoActivity_);

        click(R.id.deleteButton);
        assertEquals(View.VISIBLE, AppHost.front().findViewById(R.id.layout_popup_photodelete).getVisibility());
        click(R.id.photoDeleteOkButton);
        // The delete leaves two archived photos and five media entries, and exactly one of the six
        // photo files is removed from disk.
        assertEquals(2, archivedCount());
        assertEquals(5, AlbumDatabase.getMediaCount());
        int files = 0;
        for (Photo p : photos) {
            files += new File(p.url).exists() ? 1 : 0;
        }
        assertEquals(5, files);
        // Back closes the share layer still open, then the pager
        back();
        assertTrue(back() instanceof Menu_ArchivedPhotosActivity_);
    }

    // 40
    @Test
    public void archivedGroupSelectUnarchiveAndDelete() {
        // Photos 12 to 21 are archived too. Their duration field is moved five days back and
        // written out, giving 22 archived photos in two day groups of 12 and 10.
        List<Photo> older = device(24, 12).subList(12, 22);
        repo().updateItemsInAlbum(older, null);
        for (Photo p : older) {
            p.duration -= DAY * 5;
        }
        AlbumDatabase.updateMsPhotos(older);
        leftMenu(R.id.layout_archived);
        // The older day's row: Delete all empties its group and goes back to the list
        click(((ListView) AppHost.front().findViewById(R.id.archivedListView)).getChildAt(1).findViewById(R.id.more));
        click(R.id.deleteAllButton);
        assertTrue(click(R.id.photoDeleteAllOkButton) instanceof Menu_ArchivedPhotosActivity_);
        assertEquals(12, archivedCount());
        assertEquals(14, AlbumDatabase.getMediaCount());

        Activity group = click(archivedRow().findViewById(R.id.more));
        ListView grid = group.findViewById(R.id.archivedPhotoGroupGrid);
        // The remaining group's 12 photos fill four grid rows.
        assertEquals(4, grid.getAdapter().getCount());

        click(R.id.selectPhotosButton);
        // The second archived id is the one at photoImage2 of grid row 0, the photo about to be
        // tapped.
        long tapped = archived().get(1);
        click(grid.getChildAt(0).findViewById(R.id.photoImage2));
        assertEquals("1 photo selected", text(R.id.photoSelectedCount));
        click(R.id.unarchiveButton);
        click(R.id.unarchiveOkButton);
        assertEquals(11, archivedCount());
        assertFalse(archived().contains(tapped));
        assertEquals(3, repo().getNewDbVersion());

        // Select all picks all 11, then a second tap clears them, so the drag starts from none.
        click(R.id.selectPhotosButton);
        click(R.id.allSelectText);
        assertEquals("11 photos selected", text(R.id.photoSelectedCount));
        click(R.id.allSelectText);
        // The drag from row 0's first image to row 1's third must select six photos, so the last
        // five (indices 6 to 10) are expected to survive the delete.
        List<Long> left = archived().subList(6, 11);
        drag(grid.getChildAt(0).findViewById(R.id.photoImage1), grid.getChildAt(1).findViewById(R.id.photoImage3));
        run(500);
        assertEquals("6 photos selected", text(R.id.photoSelectedCount));
        click(R.id.removeButton);
        click(R.id.photoDeleteOkButton);
        assertEquals(left, archived());
        // Six deleted: 14 − 6 = 8 media remain.
        assertEquals(8, AlbumDatabase.getMediaCount());
        assertTrue(back() instanceof Menu_ArchivedPhotosActivity_);
        click(archivedRow().findViewById(R.id.more));

        click(R.id.deleteAllButton);
        // The last five are deleted: 8 − 5 = 3 media remain, and with nothing archived the app
        // goes on to the roll.
        assertTrue(click(R.id.photoDeleteAllOkButton) instanceof RollUntidyActivity_);
        assertEquals(0, archivedCount());
        assertEquals(3, AlbumDatabase.getMediaCount());
    }

    // 41
    @Test
    public void searchFindsAlbumsMemosAndTitlesAndOpensTheAlbum() {
        // Album Beach holds photos 0 and 1, and photo 0 carries the tag "sunset".
        List<Photo> photos = device(3, 0);
        Album beach = new Album();
        beach.title = "Beach";
        beach.save();
        beach.addPhotos(photos.subList(0, 2));
        repo().insertItemWithTag(photos.get(0), "sunset");

        assertTrue(rightMenu(R.id.layout_search) instanceof Menu_SearchActivity_);
        ListView results = AppHost.front().findViewById(R.id.searchListView);
        // Each query must find only Beach: a substring of its title, the tag on its photo, and
        // another photo's title. The result must open AlbumActivity with Beach's id as the albumId
        // extra.
        String[] queries = {"each", "sunset", photos.get(1).title};
        for (String query : queries) {
            type(R.id.searchTextEditMode, query);
            assertEquals(query, 1, results.getAdapter().getCount());
            Activity album = click(results.getChildAt(0).findViewById(R.id.layout_search_item));
            assertTrue(query, album instanceof AlbumActivity_);
            assertEquals(beach.id, album.getIntent().getLongExtra("albumId", -1));
            assertTrue(back() instanceof Menu_SearchActivity_);
        }
    }

    // 42
    @Test
    public void remindersSaveTypeAndRescheduleTheAlarm() {
        // Turning reminders on and choosing the untidy type must store "ut" and schedule exactly
        // one alarm repeating every 12 hours. Turning them off and pressing Back must store "n"
        // and cancel it.
        device(2, 0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        leftMenu(R.id.layout_reminders);
        assertEquals(View.GONE, AppHost.front().findViewById(R.id.untidyPhotoLayout).getVisibility());
        click(R.id.alarmOnOffButton);
        click(R.id.untidyPhotoIcon);
        assertTrue(click(R.id.remindersCloseBtnLayer) instanceof RollUntidyActivity_);
        assertEquals("ut", AppPreferences.getAlarmSettings(app()).get("alarm.type"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_HOUR * 12, alarms.getNextScheduledAlarm().interval);

        menu(R.id.setupMenuButton, R.id.layout_reminders);
        assertTrue(((android.widget.CheckBox) AppHost.front().findViewById(R.id.untidyPhotoIcon)).isChecked());
        click(R.id.alarmOnOffButton);
        assertTrue(back() instanceof RollUntidyActivity_);
        assertEquals("n", AppPreferences.getAlarmSettings(app()).get("alarm.use"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    // 43
    @Test
    public void settingsAlbumsShownStorageAndDistance() {
        // Five photos, two of them archived. Switching the first toggle off must store "n" under
        // the favorites key and on the album from getVideosAlbum(), and no listed album may have
        // albumId "2".
        device(5, 2);
        rightMenu(R.id.layout_settings);
        assertTrue(text(R.id.photoUsage).startsWith("5 "));
        click(R.id.toggleButton1);
        assertTrue(click(R.id.settingsCloseBtnLayer) instanceof AlbumsActivity_);
        assertEquals("n", AppPreferences.getPasscodeSettings(app()).get("setting.albums.favorite"));
        assertEquals("n", Album.getVideosAlbum().source);
        for (Album album : Album.listAll()) {
            assertNotEquals("2", album.albumId);
        }

        menu(R.id.menuSlideButton, R.id.layout_settings);
        Activity distance = click(R.id.distanceUnit);
        // The distance choice is found by tag "2". It must store "i" and make the settings line
        // show the mile string.
        click(distance.findViewById(android.R.id.content).findViewWithTag("2"));
        assertTrue(back() instanceof Menu_SettingsActivity_);
        assertEquals("i", AppPreferences.getDistanceUnit(app()));
        assertEquals(app().getString(R.string.menu_settings_distance_unit_mile), text(R.id.distanceText));

        // The detail must split the five photos into 3 untidy and 2 archived.
        click(R.id.photosDetail);
        assertEquals("3", text(R.id.untidyPhoto));
        assertEquals("2", text(R.id.archivePhoto));
        back();
        click(R.id.purchaseHistory);
        run(2000);
        assertEquals(app().getString(R.string.menu_settings_mypurchase_none), text(R.id.purchaseNoneText));
        assertEquals(View.GONE, AppHost.front().findViewById(R.id.purchaseDarkTheme).getVisibility());
        assertTrue(AppPreferences.getDarkThemePurchase(app()).isEmpty());
    }

    // 43: a returning user who bought the dark theme before (the purchase as the app recorded it)
    @Test
    public void settingsPurchaseOwnedStorageDetailAndResetAllData() {
        List<Photo> photos = device(3, 0);
        // The purchase and an active reminder are recorded before the settings open, so the owned
        // row shows and an alarm is scheduled.
        AppPreferences.saveDarkThemePurchase(app(), "theme_dark");
        java.util.Map<String, String> reminder = new java.util.HashMap<>();
        reminder.put("alarm.use", "y");
        reminder.put("alarm.type", "np");
        DeviceStandIns.repository().applyAlarmPrefs(reminder);
        rightMenu(R.id.layout_settings);
        long photoBytes = 0;
        for (Photo p : photos) {
            photoBytes += new File(p.url).length();
        }
        // the phone's photos, then the app's database and cache
        long appBytes = app().getDatabasePath("tidyalbum.db").length() + bytes(app().getExternalCacheDir());
        // The usage line joins the two sizes with " + ", each formatted by kb.
        assertEquals(kb(photoBytes) + " + " + kb(appBytes), text(R.id.dataUsage));
        click(R.id.purchaseHistory);
        assertEquals(View.VISIBLE, AppHost.front().findViewById(R.id.purchaseDarkTheme).getVisibility());
        back();
        click(R.id.dataDetail);
        assertEquals(kb(photoBytes), text(R.id.photoSize));
        AlarmManager alarms = app().getSystemService(AlarmManager.class);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        click(R.id.resetButton);
        click(R.id.dataReset);
        // Reset must return to the tutorial in a first-run state, leave two albums, clear the
        // purchase and cancel the alarm.
        Activity start = click(R.id.dataResetProceed);
        assertTrue(start instanceof TutorialActivity_);
        assertTrue(AppPreferences.isFirstRun(app()));
        assertEquals(2, Album.listAll().size());
        assertTrue(AppPreferences.getDarkThemePurchase(app()).isEmpty());
        // the reset also turns the reminder off
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    /** A size of 1 KB to 1 MB as the settings show it. */
    private static String kb(long bytes) {
        // One decimal of KB, formatted in the default locale: 1536 bytes gives "1.5 KB" where the
        // decimal separator is a point.
        return String.format("%.1f KB", bytes / 1024.0);
    }

    /**
     * Sums the sizes of the files under a path recursively; directories add nothing themselves.
     * listFiles returns null for a plain file, and the loop guard handles that.
     */
    private static long bytes(File file) {
        long n = file.isFile() ? file.length() : 0;
        File[] in = file.listFiles();
        for (int i = 0; in != null && i < in.length; i++) {
            n += bytes(in[i]);
        }
        return n;
    }

    private static int sample(View page) {
        // Reads, through the shadow, the resource id the sample drawable was created from, so a
        // change of sample can be seen without comparing pixels.
        return shadowOf(((android.widget.ImageView) page.findViewById(R.id.themeSample)).getDrawable()).getCreatedFromResId();
    }

    // 44: a returning user who had the dark theme applied without owning it
    @Test
    public void themeDarkStaysLockedBasicIsUsedAndIdeaMailSent() {
        // The dark theme type is stored without a purchase. Page 0 is the dark page and page 1 the
        // basic page.
        device(2, 0);
        HashMap<String, String> dark = new HashMap<>();
        dark.put("theme.type", "T0002");
        AppPreferences.saveThemeSettings(app(), dark);
        Menu_ThemeActivity theme = (Menu_ThemeActivity) rightMenu(R.id.layout_theme);
        // Opening the theme screen must set the menu's theme flag to "y".
        assertEquals("y", AppPreferences.getMenuTheme(app()));
        ViewPager pager = (ViewPager) theme.findViewById(R.id.themePager);
        View darkPage = pager.getChildAt(0), basicPage = pager.getChildAt(1);
        run(3000);
        assertEquals(View.VISIBLE, darkPage.findViewById(R.id.themePurchaseBtn).getVisibility());
        assertNotEquals(View.VISIBLE, darkPage.findViewById(R.id.themeUseBtn).getVisibility());

        // The purchase attempt must end with loading hidden, the page still locked, nothing stored
        // and no intent sent to another app.
        click(darkPage.findViewById(R.id.themePurchaseBtn));
        run(3000);
        assertEquals(View.GONE, theme.findViewById(R.id.loadingLayout).getVisibility());
        assertEquals(View.VISIBLE, darkPage.findViewById(R.id.themePurchaseBtn).getVisibility());
        assertTrue(AppPreferences.getDarkThemePurchase(app()).isEmpty());
        assertTrue(AppHost.outside().isEmpty());

        // the samples of the page swiped to take turns
        for (View page : new View[] {basicPage, darkPage}) {
            pager.setCurrentItem(page == basicPage ? 1 : 0, false);
            java.util.Set<Integer> samples = new java.util.HashSet<>();
            // Takes up to ten samples 300 ms apart and stops once two different resource ids have
            // been seen.
            for (int i = 0; i < 10 && samples.size() < 2; i++) {
                samples.add(sample(page));
                run(300);
            }
            assertEquals(2, samples.size());
        }

        // Page 2's button sends a mail through the chooser.
        pager.setCurrentItem(2, false);
        run(500);
        click(R.id.chooseButton);
        assertEquals("support@feedback.example", mail().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        pager.setCurrentItem(1, false);
        run(500);
        // Using the basic page returns to the list and stores "T0001".
        assertTrue(click(basicPage.findViewById(R.id.themeUseBtn)) instanceof AlbumsActivity_);
        assertEquals("T0001", AppPreferences.getThemeSettings(app()).get("theme.type"));
    }

    // 45
    @Test
    public void helpMailLinksTopicsContactRateAndTutorial() {
        device(2, 0);
        // The help screen's opinion button and the Website entry must each hand an intent to
        // another app.
        Activity help = rightMenu(R.id.layout_help);
        click(R.id.opinionButton);
        assertEquals("support@photos.example", mail().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(withText(help.getWindow().getDecorView(), "Website"));
        assertEquals("http://photos.example/", outside().getDataString());

        // Topics are found by tag. Topic 71 opens the view with its own section shown and its own
        // mail button; topic 73's button opens a store page.
        View topic = help.getWindow().getDecorView().findViewWithTag("71");
        Activity view = click(topic);
        assertTrue(view instanceof Menu_HelpViewActivity_);
        assertEquals(View.VISIBLE, view.findViewById(R.id.help71).getVisibility());
        click(R.id.opinionButton71);
        assertEquals("support@photos.example", mail().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        back();
        click(help.getWindow().getDecorView().findViewWithTag("73"));
        click(R.id.opinionButton73);
        assertEquals("market://details?id=com.jalnenex.tidyalbum", outside().getDataString());
        assertTrue(back() instanceof Menu_HelpActivity_);

        assertTrue(click(R.id.tutorialText) instanceof TutorialActivity_);
    }

    // 46
    @Test
    public void goodiesOpensTheStorePageAndIsMarkedSeen() {
        device(2, 0);
        // Opening goodies must set its seen flag to "y", so after closing, the slide menu's new
        // badge is hidden.
        Activity goodies = rightMenu(R.id.layout_goodies);
        assertEquals("y", AppPreferences.getMenuGoodies(app()));
        click(withText(goodies.getWindow().getDecorView(), "Uface"));
        assertEquals("market://details?id=com.jalnenex.uface", outside().getDataString());
        assertTrue(click(R.id.goodiesCloseBtnLayer) instanceof AlbumsActivity_);
        click(R.id.menuSlideButton);
        assertEquals(View.GONE, AppHost.front().findViewById(R.id.icon_goodies_new).getVisibility());
    }

    // the rule every menu screen rests on: when the phone's photos changed, the screen hands over to the album list, which syncs
    @Test
    public void menuScreenGoesBackToTheAlbumListWhenPhotosChanged() {
        device(2, 0);
        Activity help = rightMenu(R.id.layout_help);
        // A downloaded photo is added while help is open. After 2.5 s, the next tap must hand over
        // to the album list and destroy help, and the later sync must count three photos.
        DeviceStandIns.addPhotos(1, DeviceStandIns.DOWNLOAD, System.currentTimeMillis(), 0, 0);
        run(2500);
        Activity albums = click(help.getWindow().getDecorView().findViewWithTag("11"));
        assertTrue(albums instanceof AlbumsActivity_);
        assertTrue(help.isDestroyed());
        run(2000);
        assertEquals(3, repo().getNewDbVersion());
    }
}
