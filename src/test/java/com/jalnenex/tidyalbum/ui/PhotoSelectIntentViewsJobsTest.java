/*
 * Robolectric tests that drive the app the way other apps reach it: image view requests
 * (MediaStore or file URIs), photo pick requests, and the share chooser opened from the photo
 * pager. Each test registers the device in setUp, adds photos through DeviceStandIns, and resolves
 * its intent against the manifest's filters before launching the matched activity. It then
 * simulates taps and steps the main looper in 20 ms slices through passTime. AppHost.settle
 * returns the front screen, and the test checks views, result intents and stored preferences. The
 * TextToast shadow is installed for the whole class, so every toast gets a message text view.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnenex.common.ui.photoview.PhotoView;
import com.jalnenex.common.ui.photoview.VideoPhotoView;
import com.jalnenex.common.ui.views.DraggableGridView;
import com.jalnenex.tidyalbum.AppHost;
import com.jalnenex.tidyalbum.DeviceStandIns;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 47-49: answers to other apps (view an image, pick a photo) and the share chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoSelectIntentViewsJobsTest.TextToast.class)
public class PhotoSelectIntentViewsJobsTest {

    /**
     * The app (target SDK 28) centres its toasts' text: on a device makeText gives them the platform's text view, which
     * Robolectric's toast lacks.
     */
    @Implements(Toast.class)
    public static class TextToast extends ShadowToast {
        /**
         * Builds Robolectric's toast, then sets a TextView with id android.R.id.message and the
         * same text as its view, so a lookup of that id on the toast's view finds it instead of
         * nothing.
         */
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            message.setText(text);
            toast.setView(message);
            return toast;
        }
    }

    /**
     * Wall-clock time taken per test; photo dates are offsets from it, e.g. now - 3600000 is one
     * hour earlier, and job47 formats that same value to compare the shown creation date.
     */
    private long now;

    @Before
    public void setUp() {
        // Runs before each test, ahead of every DeviceStandIns and AppHost call in it.
        AppHost.registerDevice();
        now = System.currentTimeMillis();
    }

    /** Another app's request, sent to the activity the manifest's filters resolve it to. */
    private static Activity request(Intent intent) {
        // resolveActivity with flags 0 matches the intent against the registered filters; a null
        // result fails the assert with the intent in its message.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity of the manifest answers " + intent, info);
        // setClassName makes the same intent explicit, so AppHost.launch opens exactly the
        // resolved activity and not another match.
        return AppHost.launch(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    private static Uri mediaUri(long id) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** A finger's tap on v, at its centre, starting ms after now on the app's clock. */
    private static void tap(View v, long ms) {
        // Example: a 200x100 view is tapped at (100, 50), in the view's own coordinates.
        tapAt(v, v.getWidth() / 2f, v.getHeight() / 2f, ms);
    }

    private static void tapAt(View v, float x, float y, long ms) {
        // The down time is offset by ms, so tap(page, 0) then tap(page, 100) put two taps 100 ms
        // apart; each up follows its down 50 ms later at the same point, so no movement is seen.
        long down = SystemClock.uptimeMillis() + ms;
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The viewer decodes its large image 500 ms after it is created, into the page its pager has laid out by then. The
     * first screen Robolectric builds in a run takes longer than that to come up (a device takes a frame or two), so the
     * viewer is built once, empty, before the request.
     */
    private static void warmUpViewer() {
        // The activity runs its whole lifecycle, from setup to destroy, with an empty intent, so
        // the later real launch is no longer the run's first screen.
        Robolectric.buildActivity(Intent_ProcessViewActivity_.class, new Intent()).setup().pause().stop().destroy();
    }

    @Test
    public void job47_viewAnImageSentByAnotherApp() {
        // Must come before the request, or the large image is decoded before the pager has laid
        // out its page.
        warmUpViewer();
        // A 64x48 photo in the download folder; its size comes back as "64x48 px" on the info
        // screen.
        long id = DeviceStandIns.addPhoto(DeviceStandIns.DOWNLOAD, now - 3600000L, 0, 0, 64, 48);
        Activity screen = request(new Intent(Intent.ACTION_VIEW).setDataAndType(mediaUri(id), "image/jpeg"));
        assertTrue(screen instanceof Intent_ProcessViewActivity_);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.photoViewPager);
        assertEquals(1, pager.getAdapter().getCount());
        PhotoView page = (PhotoView) pager.getChildAt(0);
        assertNotNull(page.getDrawable());
        // The tag shows the delayed large decode reached this page.
        assertEquals(Boolean.TRUE, page.getTag(R.id.photoview_largesize_loaded));

        // Two taps 100 ms apart form a double tap; after 400 ms the scaled image is shown with the
        // page's aspect ratio (within 0.05) and the page is fully transparent.
        tap(page, 0);
        tap(page, 100);
        passTime(400);
        android.widget.ImageView sharp = screen.findViewById(R.id.scaledImage);
        assertEquals(View.VISIBLE, sharp.getVisibility());
        assertEquals((float) page.getWidth() / page.getHeight(),
                (float) sharp.getDrawable().getIntrinsicWidth() / sharp.getDrawable().getIntrinsicHeight(), 0.05f);
        assertEquals(0f, page.getAlpha(), 0f);

        screen.findViewById(R.id.photoInfo).performClick();
        Activity info = AppHost.settle();
        assertTrue(info instanceof Intent_ProcessView_PhotoInfoActivity_);
        // The page's tag holds the file path, which the info screen receives as a file URI.
        String path = (String) page.getTag();
        assertEquals(Uri.fromFile(new File(path)), info.getIntent().getData());
        assertEquals(new File(path).getName(), text(info, R.id.fileName));
        assertEquals("64x48 px", text(info, R.id.filePixel));
        // The date is formatted in the default time zone, the same way for the expected value and
        // the shown one.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now - 3600000L)), text(info, R.id.fileCreateDate));
        info.findViewById(R.id.closeBtn).performClick();
        // Closing info returns to the same viewer instance, not a new one.
        assertSame(screen, AppHost.settle());
    }

    /** A GIF file sent as a file URI (as file managers send it) is shown on an animated page. */
    @Test
    public void job47_viewAGifFile() throws Exception {
        File gif = new File(Environment.getExternalStorageDirectory(), "Download/anim.gif");
        gif.getParentFile().mkdirs();
        // Writes a 16x16 RGB image as a real GIF file, so the app sees GIF content under a file
        // URI.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "gif", gif);
        Activity screen = request(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(gif), "image/gif"));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.photoViewPager);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0) instanceof VideoPhotoView);
    }

    /** A file that is no image, and a photo MediaStore no longer has, open an empty viewer. */
    @Test
    public void job47_noImageToShowLeavesTheViewerEmpty() throws Exception {
        File note = new File(Environment.getExternalStorageDirectory(), "Download/note.txt");
        note.getParentFile().mkdirs();
        note.createNewFile();
        // The empty text file (sent as image/jpeg) and id 999, which no photo in this test has,
        // must each give zero pages. Tapping info on the empty viewer must then settle without
        // throwing.
        for (Uri uri : new Uri[] {Uri.fromFile(note), mediaUri(999)}) {
            Activity screen = request(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg"));
            assertEquals(0, ((ViewPager) screen.findViewById(R.id.photoViewPager)).getAdapter().getCount());
            screen.findViewById(R.id.photoInfo).performClick();
            AppHost.settle();
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void job48_pickAPhotoForAnotherApp() {
        // Three camera photos a day old; the picked URI must name one of their ids.
        List<Long> ids = DeviceStandIns.addPhotos(3, DeviceStandIns.CAMERA, now - 86400000L, 0, 0);
        // Checks that ACTION_PICK for images resolves to the same picker class that the
        // GET_CONTENT request below reaches.
        assertEquals(Intent_ProcessPickAlbumsActivity_.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_PICK).setType("image/*"), 0).activityInfo.name);
        Activity albums = request(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        assertTrue(albums instanceof Intent_ProcessPickAlbumsActivity_);
        DraggableGridView grid = (DraggableGridView) albums.findViewById(R.id.albumContainer);
        View all = grid.getChildAt(0);
        // The tile's left and top are offsets inside the grid, so the tap goes to the grid at the
        // first tile's centre.
        tapAt(grid, all.getLeft() + all.getWidth() / 2f, all.getTop() + all.getHeight() / 2f, 0);
        Activity album = passTime(1000);
        assertTrue(album instanceof Intent_ProcessPickAlbumActivity_);
        // The first clickable AlbumImageView in the album grid, found depth-first by
        // firstClickable.
        firstClickable(album.findViewById(R.id.albumGrid), AlbumImageView.class).performClick();
        passTime(1000);
        // The result is set on the first picker screen, which finishes with RESULT_OK.
        assertTrue(albums.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(albums).getResultCode());
        Intent result = shadowOf(albums).getResultIntent();
        assertTrue(ids.contains(ContentUris.parseId(result.getData())));
        // Besides the id, the whole URI must have MediaStore's image form, and it must grant read
        // access to the caller.
        assertEquals(mediaUri(ContentUris.parseId(result.getData())), result.getData());
        assertTrue((result.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void job49_shareChooser() throws Exception {
        // Two share targets are registered, Mail first; the chooser still lists Chat before Mail.
        ComponentName mail = sendApp("com.example.mail", "Mail");
        sendApp("com.example.chat", "Chat");
        Context app = RuntimeEnvironment.getApplication();
        AppPreferences.markInitialized(app);
        AppPreferences.saveNewsDarkTheme(app, "y");
        DeviceStandIns.addPhotos(2, DeviceStandIns.CAMERA, now - 86400000L * 3, 0, 0);
        // isSyncNeeded is called before syncMedia; its result is not used.
        DeviceStandIns.repository().isSyncNeeded();
        DeviceStandIns.repository().syncMedia();
        AlbumsActivity albums = (AlbumsActivity) AppHost.start();
        View all = albums.albumGrid.getChildAt(0);
        tapAt(albums.albumGrid, all.getLeft() + all.getWidth() / 2f, all.getTop() + all.getHeight() / 2f, 0);
        AlbumActivity album = (AlbumActivity) passTime(3000);
        // Child index getHeaderViewsCount() is the first row after the list's headers; its first
        // photo opens the pager.
        album.photoListView.getChildAt(album.photoListView.getHeaderViewsCount()).findViewById(R.id.photoImage1).performClick();
        Activity pager = passTime(3000);
        String photo = ((AlbumPhotoActivity) pager).currentPhoto.photoUrl;
        pager.findViewById(R.id.sharePhotoButton).performClick();
        Activity chooser = passTime(1000);
        assertTrue(chooser instanceof ChooserActivity_);
        ListView list = (ListView) chooser.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Chat", ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());
        assertEquals("Mail", ((TextView) list.getChildAt(1).findViewById(R.id.text1)).getText().toString());

        // Clicks the second row (position 1, id 1), which is Mail.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Reads the intent the chooser started, taken from the application's record of started
        // activities.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(mail, sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Uri.fromFile(new File(photo)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(passTime(500) instanceof AlbumPhotoActivity);
        assertTrue(chooser.isFinishing());
        // The send history records the chosen component's class name.
        assertEquals(Arrays.asList(mail.getClassName()), AppPreferences.getSendHistory(app));
    }

    /** Another app on the phone that takes shared images. */
    private static ComponentName sendApp(String packageName, String label) throws Exception {
        // The component is named <package>.Send.
        ComponentName app = new ComponentName(packageName, packageName + ".Send");
        // The filter accepts ACTION_SEND with the default category for any image type, so an image
        // share resolves to it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ActivityInfo info = pm.addActivityIfNotPresent(app);
        // The label is what the chooser rows show, and addOrUpdateActivity stores the changed
        // info.
        info.nonLocalizedLabel = label;
        pm.addOrUpdateActivity(info);
        pm.addIntentFilterForActivity(app, filter);
        return app;
    }

    /** Lets the app's clock run ms (animations, delays), then lets the app settle. */
    private static Activity passTime(long ms) {
        // The clock moves in 20 ms steps, so ms rounds up to a multiple of 20: 500 gives 25 steps,
        // 1010 gives 51 steps, which is 1020 ms.
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return AppHost.settle();
    }

    /**
     * Depth-first, pre-order search: a matching view is returned before its children are checked.
     */
    private static View firstClickable(View v, Class<?> type) {
        if (type.isInstance(v) && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Neither this view nor any descendant is of the type with a click listener.
        return null;
    }
}
