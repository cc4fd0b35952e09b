/*
 * Robolectric tests start the app as a returning user, open the album "Trip" from the album list
 * and then one of its photos in the pager. From there they check swiping, showing and hiding the
 * bars, zooming, favorites, memos, sharing, editing, set-as, the album cover, moving, untidy,
 * archive and delete, and the photo info screen. Each test first calls openPager, which runs
 * startWithAlbum; that method sets the repo and album fields the later steps read. Every UI step
 * is followed by run(), which moves the main looper's clock on and returns the screen then in
 * front.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.DeviceStandIns;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.model.CacheEntry;
import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-28: the album's photo pager and the photo info screen, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPagerJobsTest {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000; the photos are dated 30 such days
     * before now.
     */
    private static final long DAY = 86400000L;
    /**
     * installShareApps registers this component, and shareEditAndUseAs expects the sheet's history
     * icon to send the photo to it.
     */
    private static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.SendActivity");
    private static final ComponentName CHAT = new ComponentName("com.example.chat", "com.example.chat.ShareActivity");
    /**
     * Null until startWithAlbum runs, so any test that reads it must call openPager first.
     */
    private AlbumRepository repo;
    /**
     * Held so tests can reload "Trip" by its id after the pager has changed it.
     */
    private Album album;

    /** A returning user with the album "Trip" of 4 photos and an empty album "Later", as a previous session left them. */
    private AlbumsActivity startWithAlbum() throws Exception {
        // Register the device, mark the app initialized and store a "y" theme preference, so the
        // app starts as it would for a returning user.
        AppHost.registerDevice();
        AppPreferences.markInitialized(RuntimeEnvironment.getApplication());
        AppPreferences.saveNewsDarkTheme(RuntimeEnvironment.getApplication(), "y");
        // Four 64×48 camera photos at 37.5665, 126.978; the info test expects exactly this size
        // and these coordinates in the map link.
        List<Long> ids = DeviceStandIns.addPhotos(4, DeviceStandIns.CAMERA, System.currentTimeMillis() - DAY * 30,
                37.5665, 126.978, 64, 48);
        repo = DeviceStandIns.repository();
        // The result of isSyncNeeded is ignored; only the call is made, before syncMedia.
        repo.isSyncNeeded();
        repo.syncMedia();
        // "Trip" is created before "Later", and newAlbum sleeps before each save.
        album = newAlbum("Trip");
        album.addPhotos(photos(ids));
        newAlbum("Later");
        return (AlbumsActivity) AppHost.start();
    }

    private static Album newAlbum(String title) throws InterruptedException {
        // Puts at least 2 ms between albums created back to back, so "Trip" and "Later" are never
        // saved in the same millisecond.
        Thread.sleep(2);
        Album a = new Album();
        a.title = title;
        a.save();
        return a;
    }

    private static List<Photo> photos(List<Long> mediaIds) {
        List<Photo> list = new ArrayList<>();
        // thumbPath is parsed as a number and matched against the given media ids; a thumbPath
        // that is not numeric throws NumberFormatException.
        for (Photo p : AlbumDatabase.getMsPhotosByStatus(null)) {
            if (mediaIds.contains(Long.parseLong(p.thumbPath))) {
                list.add(p);
            }
        }
        return list;
    }

    /** The stored photo of the pager's current photo. */
    private static Photo stored(String photoId) {
        for (Photo p : AlbumDatabase.getMsPhotosByStatus(null)) {
            // photoId is a String, so the numeric id is turned into text before comparing. If no
            // photo matches, the method returns null, and the delete check relies on that.
            if (("" + p.id).equals(photoId)) {
                return p;
            }
        }
        return null;
    }

    /** A finger's tap at (x, y) of v. */
    private static void tap(View v, float x, float y) {
        // Down and up share the down time t and come 50 ms apart, a short single tap at (x, y) in
        // v's own coordinates.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets the app's animations and delayed steps run (the clock moves on), then settles. */
    private static Activity run() {
        // Advances the paused main looper by 3 seconds and runs every task due in that time, so
        // animations and delayed steps shorter than that finish before the front screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return AppHost.settle();
    }

    /** The device's Back key on the front screen (the key reaches the screen's onKeyDown). */
    private static Activity pressBack() {
        Activity front = AppHost.front();
        // Down then up, as a real key press sends them.
        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return run();
    }

    private static Activity click(Activity screen, int id) {
        return click(screen, screen.findViewById(id));
    }

    private static Activity click(Activity screen, View view) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails the test here.
        assertTrue(view.performClick());
        return run();
    }

    /** The app's start, the album "Trip" tapped in the album list, then its photo at index tapped. */
    private AlbumPhotoActivity openPager(int index) throws Exception {
        return tapPhoto(openAlbum(startWithAlbum()), index);
    }

    private static AlbumActivity openAlbum(Activity albums) {
        // The grid's third child is taken as the "Trip" tile. getLeft and getTop are relative to
        // the grid, so the tap lands on the tile's centre in the grid's coordinates.
        View tile = ((AlbumsActivity) albums).albumGrid.getChildAt(2);
        tap(((AlbumsActivity) albums).albumGrid, tile.getLeft() + tile.getWidth() / 2f, tile.getTop() + tile.getHeight() / 2f);
        return (AlbumActivity) run();
    }

    private static AlbumPhotoActivity tapPhoto(AlbumActivity screen, int index) {
        // Photos sit three to a row after the header views, so the row is headers + index / 3 and
        // the cell is index % 3. For example, index 2 gives the first row after the headers and
        // photoImage3.
        View row = screen.photoListView.getChildAt(screen.photoListView.getHeaderViewsCount() + index / 3);
        int[] cells = {R.id.photoImage1, R.id.photoImage2, R.id.photoImage3};
        row.findViewById(cells[index % 3]).performClick();
        return (AlbumPhotoActivity) run();
    }

    /** The page of the pager that shows the current photo. */
    private static View page(AlbumPhotoActivity pager) {
        ViewGroup viewPager = (ViewGroup) pager.findViewById(R.id.photoViewPager);
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            // Pages are matched by a tag equal to the photo's path. The method returns null if no
            // page currently in the pager has that tag.
            if (pager.currentPhoto.photoUrl.equals(viewPager.getChildAt(i).getTag())) {
                return viewPager.getChildAt(i);
            }
        }
        return null;
    }

    /** Two other apps that take shared images. */
    private static void installShareApps() throws Exception {
        // A SEND filter for any image type in the default category, so both apps resolve an image
        // share.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        for (ComponentName app : new ComponentName[] {MAIL, CHAT}) {
            // The activity is added first so that the filter can then be attached to it.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        }
    }

    @Test
    public void pagerSwipesTogglesBarsZoomsAndGoesBack() throws Exception {
        // Opens the second photo (index 1); after one swipe the pager should show index 2, whose
        // path is kept in second.
        AlbumPhotoActivity pager = openPager(1);
        assertEquals(1, (int) pager.currentIndex);
        assertEquals("Trip", pager.titleView.getText().toString());
        String second = pager.photoList.getPhotos().get(2).photoUrl;

        View viewPager = pager.findViewById(R.id.photoViewPager);
        long t = SystemClock.uptimeMillis();
        // The drag runs from 80% to 10% of the width at mid height, in ten moves 10 ms apart. With
        // a width of 100 the finger goes 80, 73, 66 … 10, a right-to-left swipe to the next page.
        float y = viewPager.getHeight() / 2f, x0 = viewPager.getWidth() * 0.8f, x1 = viewPager.getWidth() * 0.1f;
        viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 10; i++) {
            viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
        }
        viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y, 0));
        run();
        assertEquals(2, (int) pager.currentIndex);
        assertEquals(second, pager.currentPhoto.photoUrl);

        // A swipe hides the bars; a tap on the photo shows them, the next hides them.
        assertEquals(-pager.topBar.getHeight(), pager.topBar.getTranslationY(), 0.1f);
        View page = page(pager);
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        run();
        assertEquals(0f, pager.topBar.getTranslationY(), 0.1f);
        assertEquals(0f, pager.bottomBar.getTranslationY(), 0.1f);
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        run();
        // The second tap hides the bars again, putting the top bar one full height above its
        // place.
        assertEquals(-pager.topBar.getHeight(), pager.topBar.getTranslationY(), 0.1f);

        // A double tap zooms in; when it rests, the sharp overlay of the visible part replaces the page.
        t = SystemClock.uptimeMillis();
        float cx = page.getWidth() / 2f, cy = page.getHeight() / 2f;
        // Two taps whose downs are 150 ms apart, the second released at +200 ms, make the double
        // tap.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, cx, cy, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, cx, cy, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, cx, cy, 0));
        run();
        assertEquals(View.VISIBLE, pager.photoImage.getVisibility());
        android.graphics.drawable.Drawable sharp = pager.photoImage.getDrawable();
        // The sharp drawable's width-to-height ratio matches the page's within 0.05, meaning it
        // covers the visible area; the page itself is faded to alpha 0.
        assertEquals((float) page.getWidth() / page.getHeight(),
                (float) sharp.getIntrinsicWidth() / sharp.getIntrinsicHeight(), 0.05f);
        assertEquals(0f, page.getAlpha(), 0f);

        // Back from the pager returns to the album screen.
        assertTrue(pressBack() instanceof AlbumActivity);
    }

    @Test
    public void favoriteAndUnfavorite() throws Exception {
        AlbumPhotoActivity pager = openPager(0);
        String id = pager.currentPhoto.photoId;
        // The first press stores "y" in the photo's extra field and raises the count of
        // Album.getVideosAlbum() to 1; the second press restores "n" and 0.
        click(pager, R.id.favoriteButton);
        assertEquals("y", stored(id).extra);
        assertEquals(1, Album.getVideosAlbum().photoCount);
        click(pager, R.id.favoriteButton);
        assertEquals("n", stored(id).extra);
        assertEquals(0, Album.getVideosAlbum().photoCount);
    }

    @Test
    public void memoShownEditedSavedAndSearchable() throws Exception {
        AlbumPhotoActivity pager = openPager(0);
        click(pager, R.id.memoButton);
        assertEquals(View.VISIBLE, pager.memoContainer.getVisibility());
        pager.memoEdit.setText("sunset at the beach");
        // Done in the editor shows the text in memoText; the closing Done then hides the memo and
        // stores the text in the photo's hash field.
        click(pager, R.id.memoEditDoneBtn);
        assertEquals("sunset at the beach", pager.memoText.getText().toString());
        click(pager, R.id.memoDoneBtn);
        assertEquals(View.GONE, pager.memoContainer.getVisibility());
        assertEquals("sunset at the beach", stored(pager.currentPhoto.photoId).hash);
        // The saved memo can be found by a word in it; the single hit's label is the photo's path.
        List<CacheEntry> hits = repo.listTags("sunset");
        assertEquals(1, hits.size());
        assertEquals(pager.currentPhoto.photoUrl, hits.get(0).label);

        click(pager, R.id.memoButton);
        assertEquals("sunset at the beach", pager.memoText.getText().toString());
        assertEquals(View.VISIBLE, pager.memoViewLayout.getVisibility());
        // Tapping the shown memo reopens the editor, where it is cleared and saved as empty.
        click(pager, R.id.memoText);
        pager.memoEdit.setText("");
        click(pager, R.id.memoEditDoneBtn);
        // Back closes the memo first, then leaves the pager.
        assertSame(pager, pressBack());
        assertEquals(View.GONE, pager.memoContainer.getVisibility());
        pressBack();
        // Back from the album screen reaches the album list; the album and photo 0 are then opened
        // again, to show the empty memo survived the reopen.
        pager = tapPhoto(openAlbum(pressBack()), 0);
        click(pager, R.id.memoButton);
        assertEquals("", pager.memoText.getText().toString());
    }

    /** The last intent the app started for another app. */
    private static Intent lastOutside() {
        // Takes the list's last element, so it throws IndexOutOfBoundsException if no outside
        // intent was started.
        List<Intent> outside = AppHost.outside();
        return outside.get(outside.size() - 1);
    }

    @Test
    public void shareEditAndUseAs() throws Exception {
        installShareApps();
        AlbumPhotoActivity pager = openPager(0);
        Uri photo = Uri.fromFile(new File(pager.currentPhoto.photoUrl));
        // A user who sent to the mail app before: the sheet with its icon, which sends the photo there.
        repo.addSendHistory(MAIL.getClassName());
        click(pager, R.id.sharePhotoButton);
        assertEquals(View.VISIBLE, pager.shareLayer.getVisibility());
        ViewGroup icons = (ViewGroup) pager.findViewById(R.id.layout_photo_function);
        // With a send history for the mail app, the last icon on the sheet is taken as that app's
        // icon.
        click(pager, icons.getChildAt(icons.getChildCount() - 1));
        assertEquals(MAIL, lastOutside().getComponent());
        assertEquals(photo, lastOutside().getParcelableExtra(Intent.EXTRA_STREAM));
        // The sheet's other apps: the photo's send reaches the chooser, for each app that takes it.
        click(pager, R.id.sharePhotoButton);
        // Both installed apps take an image send, so the chooser lists 2 entries, each carrying
        // the photo as EXTRA_STREAM.
        ChooserActivity chooser = (ChooserActivity) click(pager, R.id.layout_photo_send);
        assertEquals(2, chooser.adapter.getCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(photo, chooser.adapter.intentForPosition(i).getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // Back from the chooser returns to the same pager.
        assertSame(pager, pressBack());

        click(pager, R.id.editPhotoButton);
        // The started intent wraps the edit intent in EXTRA_INTENT, so the action and data are
        // read from the inner intent.
        Intent edit = lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(photo, edit.getData());

        // Set-as is reached from the move panel.
        click(pager, R.id.movePhotoButton);
        click(pager, R.id.layout_function_setas);
        Intent setAs = lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(photo, setAs.getData());
    }

    @Test
    public void makeThisPhotoTheCover() throws Exception {
        // The third photo becomes the cover; this is checked in the stored album and, after Back,
        // in the album screen's model.
        AlbumPhotoActivity pager = openPager(2);
        click(pager, R.id.movePhotoButton);
        // The pager's move panel has no favorite or new-album entries.
        assertNull(pager.findViewById(R.id.layout_function_favorite));
        assertNull(pager.findViewById(R.id.layout_function_create));
        click(pager, R.id.layout_function_keyphoto);
        click(pager, R.id.keyphotoOkButton);
        String id = pager.currentPhoto.photoId;
        assertEquals(id, Album.findById(album.id).coverId);
        AlbumActivity screen = (AlbumActivity) pressBack();
        assertEquals(id, screen.albumModel.getAlbum().coverId);
    }

    @Test
    public void moveToAnotherAlbum() throws Exception {
        AlbumPhotoActivity pager = openPager(0);
        String id = pager.currentPhoto.photoId;
        click(pager, R.id.movePhotoButton);
        // The move entry opens the album picker; the tile titled "Later" is clicked there.
        Activity select = click(pager, R.id.layout_function_moveto);
        ViewGroup grid = (ViewGroup) select.findViewById(R.id.selectAlbumGrid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = (TextView) grid.getChildAt(i).findViewById(R.id.albumTitle);
            if ("Later".contentEquals(title.getText())) {
                grid.getChildAt(i).performClick();
            }
        }
        // The picker closes back to the same pager, which now holds 3 photos while "Trip" drops
        // from 4 to 3.
        assertSame(pager, run());
        assertEquals(3, pager.photoList.getPhotos().size());
        // "Later" is expected at index 3 of Album.listAll(); its first folder entry must be the
        // moved photo.
        Album later = Album.listAll().get(3);
        assertEquals("Later", later.title);
        assertEquals(id, repo.listFolders(later).get(0).photoId);
        assertEquals(3, Album.findById(album.id).photoCount);
    }

    @Test
    public void removeArchiveAndDeleteOnePhoto() throws Exception {
        AlbumPhotoActivity pager = openPager(0);
        String untidied = pager.currentPhoto.photoId;
        click(pager, R.id.deletePhotoButton);
        // Untidy and archive share a submenu. Untidy stores "rl" as the photo's source and archive
        // stores "ar"; each takes the photo out of the pager, which goes from 4 to 3 to 2.
        click(pager, R.id.deletePhotoUntidyArchive);
        click(pager, R.id.untidyPhotoButton);
        assertEquals("rl", stored(untidied).source);
        assertEquals(3, pager.photoList.getPhotos().size());

        String archived = pager.currentPhoto.photoId;
        click(pager, R.id.deletePhotoButton);
        click(pager, R.id.deletePhotoUntidyArchive);
        click(pager, R.id.archivePhotoButton);
        assertEquals("ar", stored(archived).source);
        assertEquals(2, pager.photoList.getPhotos().size());
        AlbumActivity screen = (AlbumActivity) pressBack();
        // The album screen's adapter shows the same 2 photos after Back.
        assertEquals(2, screen.photoAdapter.getPhotoCount());

        pager = tapPhoto(screen, 0);

        String deleted = pager.currentPhoto.photoId;
        File file = new File(pager.currentPhoto.photoUrl);
        click(pager, R.id.deletePhotoButton);
        // Deleting from the phone removes the file and the stored photo, and "Trip" drops to 1
        // photo.
        click(pager, R.id.deletePhotoFromPhone);
        click(pager, R.id.photoDeleteOkButton);
        assertFalse(file.exists());
        assertNull(stored(deleted));
        assertEquals(1, pager.photoList.getPhotos().size());
        assertEquals(1, Album.findById(album.id).photoCount);
        // The app's own delete is no outside change: Back returns to the album.
        assertSame(screen, pressBack());
    }

    /** The device's geocoder: the photos' place is in Jung-gu, Seoul. */
    @Implements(Geocoder.class)
    public static class SeoulGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setSubLocality("Jung-gu");
            address.setLocality("Seoul");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = SeoulGeocoder.class)
    public void photoInfoShowsDetailsAndOpensTheMap() throws Exception {
        AlbumPhotoActivity pager = openPager(0);
        // The model and ISO tags are written into the photo's file before the info screen opens,
        // so the screen reads them from the file.
        ExifInterface exif = new ExifInterface(pager.currentPhoto.photoUrl);
        exif.setAttribute(ExifInterface.TAG_MODEL, "Pixel 9");
        exif.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, "100");
        exif.saveAttributes();
        Activity info = click(pager, R.id.infoButton);
        assertTrue(info instanceof PhotoInfoActivity);
        assertEquals(new File(pager.currentPhoto.photoUrl).getName(), text(info, R.id.fileName));
        // The size as width x height px, from the 64×48 photos that addPhotos creates.
        assertEquals("64x48 px", text(info, R.id.filePixel));
        // The file's length in bytes followed by ".0 B".
        assertEquals(new File(pager.currentPhoto.photoUrl).length() + ".0 B", text(info, R.id.fileSize));
        // dateTaken formatted as yyyy-MM-dd HH:mm:ss in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(stored(pager.currentPhoto.photoId).dateTaken)),
                text(info, R.id.fileCreateDate));
        assertEquals("Seoul Jung-gu", text(info, R.id.fileInfoLocationAddress));
        assertEquals(View.VISIBLE, info.findViewById(R.id.fileInfoLocation).getVisibility());
        assertEquals("Pixel 9", text(info, R.id.exifModel));
        assertEquals("100", text(info, R.id.exifIso));

        click(info, R.id.fileInfoOpenMap);
        Intent map = lastOutside();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map link starts with the photo's latitude and longitude, followed by "(".
        assertTrue(map.getDataString().startsWith("http://maps.google.com/maps?q=37.5665,126.978("));
        // Closing the info screen returns to the same pager.
        assertSame(pager, click(info, R.id.closeBtn));
    }

    /**
     * Casts the view to TextView, so an id that names another kind of view throws
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
