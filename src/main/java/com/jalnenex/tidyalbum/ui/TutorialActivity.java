/*
 * Runs a guided tour: an intro video with delayed help overlays, then a six-page pager whose pages
 * play their own videos, and finally either a preview that builds sample albums from grouped
 * photos or a direct jump to the album list. The methods marked @Background sleep off the main
 * thread and then call the @UiThread methods, which touch views, so timed sequences never block
 * the UI. The flags videoFailed, introVideoStarted, descShown and currentPage are read and written
 * across these threads to decide what each step shows. Page videos are found by looking up
 * inflated page views in pageViews by page index.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalnenex.common.ui.photoview.ViewPagerFixed;
import com.jalnenex.common.ui.textview.FontTextView;
import com.jalnenex.common.ui.views.ViewPagerIndicator;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AlbumRepository;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.model.Album;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.PhotoGroups;
import com.jalnenex.tidyalbum.data.model.SortKey;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.BitmapUtils;
import com.jalnenex.tidyalbum.util.DimenUtils;
import com.jalnenex.tidyalbum.util.FlurryUtils;
import com.jalnenex.tidyalbum.util.LocationUtils;
import com.jalnenex.tidyalbum.util.PhotoLabels;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

@EActivity(R.layout.tutorial_activity)
public class TutorialActivity extends Activity {

    // Data
    Context mContext;

    @SystemService
    LayoutInflater inflater;

    /**
     * Intent extra that gates the analytics events, the loading of tour data, and which listener
     * the final button receives.
     */
    @Extra
    boolean isNewUser;
    /**
     * Read only when isNewUser is true. It decides whether new users get the final and skip
     * buttons relabelled and wired up.
     */
    @Extra
    boolean canSkipTour;

    /**
     * Makes sure the page-0 card drop runs once, even if updatePageIndicator(0) is called again.
     */
    boolean introAnimDone = false;

    /**
     * One layout per tour page. The array length fixes the page count, so with six entries
     * lastPage is 5.
     */
    final int[] pageLayouts = {
            R.layout.tutorial_p1,
            R.layout.tutorial_p2,
            R.layout.tutorial_p3,
            R.layout.tutorial_p4,
            R.layout.tutorial_p5,
            R.layout.tutorial_p6,
    };
    /**
     * This index gets special treatment in playPageVideo and reloadPageVideo, where the
     * description layer and seek logic apply.
     */
    final int lastPage = pageLayouts.length - 1;

    /**
     * Read by onResume to reload the visible page's video, and by waitDescLayer on a background
     * thread to check the user is still on the last page.
     */
    int currentPage = 0;

    private TutorialPagerAdapter pagerAdapter;
    private boolean isPagerReady = false;
    /**
     * Lets onResume skip the first resume, which follows setupPager and would otherwise start the
     * intro video a second time.
     */
    private boolean hasResumedOnce = false;
    /**
     * Set by showDescLayer. Once true, returning to the last page seeks its video to
     * lastPageSeekMs instead of replaying it, and waitDescLayer no longer sleeps.
     */
    public boolean descShown = false;
    public boolean letsGoReady = false;

    //Intro
    @ViewById
    RelativeLayout introLayout;
    @ViewById
    RelativeLayout errorLayout;
    @ViewById
    RelativeLayout fallbackLayout;
    @ViewById
    RelativeLayout helpLayout;
    @ViewById
    RelativeLayout skipLayout;
    @ViewById
    RelativeLayout deviceHintLayout;
    @ViewById
    VideoView introVideo;
    @ViewById
    ImageView logoImage;
    @ViewById
    RelativeLayout welcomeLayout;
    @ViewById
    ImageView cardImage1;
    @ViewById
    ImageView cardImage2;
    @ViewById
    ImageView decorImage1;
    @ViewById
    ImageView decorImage2;
    @ViewById
    ImageView decorImage3;
    @ViewById
    ImageView photoImage1;

    @ViewById
    RelativeLayout splashLayout;

    @ViewById
    RelativeLayout finalLayout;

    @ViewById
    RelativeLayout startLayout;

    @ViewById
    ViewPagerFixed tutorialPager;

    // Tutorial Page
    WeakHashMap<Integer, View> pageViews;

    // Page Indicator
    @ViewById
    RelativeLayout pagerIndicatorLayout;
    @ViewById
    ViewPagerIndicator pagerIndicator;
    @ViewById
    ViewGroup progressContainer;
    @ViewById
    UpdateProgressLayout progressView;
    @ViewById
    ProgressBar progressBar;
    @ViewById
    TextView progressText;

    // Help & Skip Text
    @ViewById
    TextView helpText;
    @ViewById
    FontTextView skipText;

    // Preview
    @ViewById
    RelativeLayout previewLayout;
    @ViewById
    RelativeLayout headerLayout;
    @ViewById
    RelativeLayout pulseLayout1;
    @ViewById
    RelativeLayout pulseLayout2;
    @ViewById
    RelativeLayout pulseLayout3;
    @ViewById
    ImageView circleImage1;
    @ViewById
    ImageView circleImage2;
    @ViewById
    ImageView circleImage3;
    @ViewById
    TextView titleText;
    @ViewById
    TextView subtitleText;
    @ViewById
    TextView captionText;
    @ViewById
    TextView descText;

    @ViewById
    Button actionButton1;
    @ViewById
    Button actionButton2;

    /**
     * Static, so it is shared by every instance. When true, the intro video's URI is replaced by
     * the alternative clip right after the default is set.
     */
    private static boolean useAltVideo = false;

    /**
     * Checked only in playPageVideo, not in reloadPageVideo, so a resumed page 3 still plays
     * normally.
     */
    static boolean forceVideoError = false; // When set, the page 3 video is treated as failed

    /**
     * Each slide animator reuses these two interpolators instead of allocating new ones.
     */
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Set once the help layout appears or the fallback is shown. After that, playIntroVideo only
     * shows the video and seeks to introSeekMs instead of loading it again.
     */
    boolean introVideoStarted = false;
    /**
     * Set by showFallbackLayout. The help layout and help text scheduled by scheduleHelpAnimations
     * check it on the UI thread and stay hidden once it is true.
     */
    boolean videoFailed = false;

    /**
     * Offsets in milliseconds. lastPageSeekMs is also used to derive the first delay in
     * waitDescLayer: 8100 - 3000 = 5100 ms.
     */
    int introSeekMs = 4000;
    int lastPageSeekMs = 8100;
    /**
     * Guards startAlbumPreview against repeated taps. Only that method writes it, and it never
     * sets it back to false, so the preview is built at most once per instance.
     */
    boolean isCreatingAlbums = false;

    /**
     * Creates pageViews before building the adapter, because page videos are later looked up there
     * by index. The intro video starts before the pager is wired up.
     */
    @AfterViews
    final void setupPager() {
        mContext = this;
        pageViews = new WeakHashMap<Integer, View>();
        playIntroVideo();

        pagerAdapter = new TutorialPagerAdapter(this);
        // The indicator and the pager share one adapter instance, so their page counts agree.
        pagerIndicator.setAdapter(pagerAdapter);
        // Keeps only one page on each side of the current one. A page index whose view is not held
        // yields null from pageViews, and then the video methods do nothing.
        tutorialPager.setOffscreenPageLimit(1);
        tutorialPager.setAdapter(pagerAdapter);

        TutorialPageChangeListener pageChangeListener = new TutorialPageChangeListener(this);
        tutorialPager.setOnPageChangeListener(pageChangeListener);

        isPagerReady = true;

        boolean isDeviceNeedsHint = false;
        // Returning users get the welcome layout and a separate screen-view event.
        if (!isNewUser) {
            welcomeLayout.setVisibility(View.VISIBLE);
            AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                    "Welcome_Help");
        }

        // The "Device:" prefix does not affect the result: indexOf >= 0 simply tests whether
        // Build.MODEL contains that model string. The hint is shown only when the model matches
        // and the user is new.
        String deviceInfo = "Device:" + Build.MODEL;
        if (deviceInfo.indexOf("XT890") >= 0) {
            isDeviceNeedsHint = true;
        }
        if (isDeviceNeedsHint && isNewUser) {
            deviceHintLayout.setVisibility(View.VISIBLE);
        }

        if (isNewUser) {
            FlurryUtils.logEvent("FeatureTour_Welcome_ScreenView");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the analytics session here and closes it in onStop, so each visible period gets
        // its own session.
        FlurryUtils.startSession(this);
        AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Welcome_Start");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryUtils.endSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageViews and the adapter exist only after setupPager has run, so both calls wait for
        // isPagerReady. setupPager has started the video for the first resume.
        if (isPagerReady && hasResumedOnce) {
            reloadPageVideo(currentPage);
        }
        if (isPagerReady && hasResumedOnce) {
            playIntroVideo();
        }
        // Set after the checks, so the first resume, which comes right after setupPager, is
        // skipped.
        hasResumedOnce = true;
    }

    /**
     * Shows the indicator only on pages 0 and 1. Page 0 also runs the one-time card drop
     * animation.
     */
    final void updatePageIndicator(int pageNum) {

        if (pageNum < 2) {
            pagerIndicatorLayout.setVisibility(View.VISIBLE);
        } else {
            pagerIndicatorLayout.setVisibility(View.INVISIBLE);
        }

        switch (pageNum) {
            case 0:
                if (!introAnimDone) {
                    // The cards start raised by 70 dp and 60 dp. After a 600 ms delay, cardImage2
                    // falls to rest over 150 ms, bounces up 15 dp (120 ms) and back (90 ms), then
                    // up 7 dp (20 ms) and back (30 ms), ending at rest about 410 ms after it
                    // starts.
                    ViewHelper.setTranslationY(cardImage2, -DimenUtils.dpToPx(70));
                    ViewHelper.setTranslationY(cardImage1, -DimenUtils.dpToPx(60));
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.setStartDelay(600);
                    animSet.playSequentially(createSlideAnimator(cardImage2, false, 70, 150),
                            createSlideAnimator(cardImage2, true, 15, 120),
                            createSlideAnimator(cardImage2, false, 15, 90),
                            createSlideAnimator(cardImage2, true, 7, 20),
                            createSlideAnimator(cardImage2, false, 7, 30));
                    // Only the cardImage2 sequence reports to TutorialStateListener, which
                    // receives this activity.
                    animSet.addListener(new TutorialStateListener(this));
                    animSet.start();

                    AnimatorSet animSet2 = new AnimatorSet();
                    animSet2.setStartDelay(600);
                    // cardImage1 makes a single 60 dp fall with no bounce, using the same 600 ms
                    // delay so both cards start together.
                    animSet2.playSequentially(createSlideAnimator(cardImage1, false, 60, 150));
                    animSet2.start();

                    introAnimDone = true;
                }
                break;

            default:
                break;
        }
    }

    @Background
    void hideLogoAfterDelay() {
        SystemClock.sleep(300);
        hideLogo();
    }

    @UiThread
    void hideLogo() {
        // Sets the logo invisible and then fades it in over 500 ms through FadeHelper. Despite the
        // method name, the logo ends up revealed. The same invisible-then-fadeIn pattern is used
        // throughout this screen.
        logoImage.setVisibility(View.INVISIBLE);
        FadeHelper.fadeIn(mContext, logoImage, 500);
    }

    void markTourShown() {
        // Its only action is asking the repository to sync media.
        PhotoDataRepository.getInstance().syncMedia();
    }

    /**
     * These two lists run in parallel: section i describes photo row i. startAlbumPreview fills
     * them, and createAlbums reads them on a background thread.
     */
    List<SortKey> albumItems;
    List<List<Photo>> albumPhotos;
    /**
     * Edge length in pixels of the square each round preview is cropped to, derived from 120 dp.
     */
    int imageSize = DimenUtils.dpToPx(120);

    @Click
    public final void startAlbumPreview() {

        if (isNewUser) {
            FlurryUtils.logEvent("FeatureTour_Tour_Letsgo");
            AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                    "Button", "Tap", "Button: Tour_Start", 0);
        }

        if (!isCreatingAlbums) {
            isCreatingAlbums = true;
        } else {
            return;
        }

        // Marks the app as initialized before loading the groups, so both the empty path and the
        // preview path leave it initialized.
        AppPreferences.markInitialized(mContext);

        PhotoGroups photoGroups = PhotoDataRepository.getInstance().getSortOption(8);
        albumItems = photoGroups.sections;
        albumPhotos = photoGroups.photoRows;

        if (photoGroups == null || photoGroups.photoRows == null || photoGroups.photoRows.size() == 0) {
            skipToMain();
        } else {

            // Round previews from the first photo of each group
            if (albumPhotos != null) {
                // Every group with a photo is decoded, but only indices 0, 1 and 2 have a target
                // ImageView.
                for (int i = 0; i < albumPhotos.size(); i++) {
                    List<Photo> photos = albumPhotos.get(i);
                    if (photos.size() > 0) {
                        Photo photo = photos.get(0);
                        Bitmap bitmap = BitmapUtils.decodeSampled(mContext, photo.url);
                        if (bitmap != null) {
                            // Crops the decoded photo to an imageSize square, so the circle below
                            // fills it exactly.
                            Bitmap squareImage = BitmapUtils.centerCrop(bitmap, imageSize, imageSize);
                            // ARGB_8888 keeps an alpha channel, so the area outside the circle can
                            // stay transparent.
                            Bitmap croppedImage = Bitmap.createBitmap(squareImage.getWidth(),
                                    squareImage.getHeight(), Bitmap.Config.ARGB_8888);

                            // Draw Circle mask
                            Canvas canvas = new Canvas(croppedImage);
                            Paint paint = new Paint();
                            final int width = squareImage.getWidth();
                            final int height = squareImage.getHeight();
                            final Rect rect = new Rect(0, 0, width, height);
                            paint.setAntiAlias(true);
                            // First clears to transparent, then draws an opaque circle. With
                            // SRC_IN, the photo is kept only where that circle is opaque. For a
                            // 240 px square, the circle is centred at (120,120) with radius 120,
                            // so the corners drop out.
                            canvas.drawARGB(0, 0, 0, 0);
                            canvas.drawCircle(squareImage.getWidth() / 2, squareImage.getHeight() / 2,
                                    squareImage.getWidth() / 2, paint);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            canvas.drawBitmap(squareImage, rect, rect, paint);

                            BitmapDrawable drawable = new BitmapDrawable(croppedImage);

                            if (i == 0) {
                                circleImage1.setImageDrawable(drawable);
                            } else if (i == 1) {
                                circleImage2.setImageDrawable(drawable);
                            } else if (i == 2) {
                                circleImage3.setImageDrawable(drawable);
                            }
                        }
                    }
                }
            }

            // The preview layer is made visible before its child animations begin.
            previewLayout.setVisibility(View.VISIBLE);
            animateAlbumPreview();
        }

        if (isNewUser) {
            FlurryUtils.logEvent("FeatureTour_Abracadabra_ScreenView");
        }
    }

    /**
     * The timeline in ms: the subtitle drops at 0 with its own 500 ms delay; the header fades in
     * at 700; at 2200 the caption, description and both buttons fade in and the first pulse
     * starts; the second pulse starts at 3000 and the third at 4500. Each UI step is posted to the
     * main thread, so the times are approximate.
     */
    @Background
    void animateAlbumPreview() {
        animateSubtitle();
        SystemClock.sleep(700);
        fadeIn(headerLayout, 1500);
        SystemClock.sleep(1500);
        fadeIn(captionText, 2000);
        fadeIn(descText, 2000);
        fadeIn(actionButton1, 2000);
        fadeIn(actionButton2, 2000);
        startPulseAnimation(pulseLayout1);
        SystemClock.sleep(800);
        startPulseAnimation(pulseLayout2);
        SystemClock.sleep(1500);
        startPulseAnimation(pulseLayout3);

        AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                "Abracadabra");
    }

    @UiThread
    void animateSubtitle() {
        // The subtitle is made visible and shifted up by 100 dp before the animation, so it drops
        // in from above. It ends with a 10 dp bounce that reports to TutorialStateAltListener.
        subtitleText.setVisibility(View.VISIBLE);

        ViewHelper.setTranslationY(subtitleText, -DimenUtils.dpToPx(100));
        AnimatorSet animSet = new AnimatorSet();
        animSet.setStartDelay(500);
        animSet.playSequentially(createSlideAnimator(subtitleText, false, 100, 150),
                createSlideAnimator(subtitleText, true, 10, 20),
                createSlideAnimator(subtitleText, false, 10, 30));
        animSet.addListener(new TutorialStateAltListener(this));
        animSet.start();
    }

    @UiThread
    void fadeIn(View view, long millis) {
        // A @UiThread wrapper, so that animateAlbumPreview can request fades from its background
        // thread.
        FadeHelper.fadeIn(mContext, view, millis);
    }

    @UiThread
    void startPulseAnimation(View view) {
        // Loads a new Animation instance for each call, so the three pulse layouts do not share
        // one animation object.
        Animation pulseAnim = AnimationUtils.loadAnimation(this, R.anim.item_pulse);
        view.startAnimation(pulseAnim);
    }

    private void playIntroVideo() {
        // On re-entry, such as from onResume, the video is shown and jumped to introSeekMs instead
        // of being loaded and restarted.
        if (introVideoStarted) {
            introVideo.setVisibility(View.VISIBLE);
            introVideo.seekTo(introSeekMs);
        } else {
            try {
                introVideo.setVideoURI(
                        Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tutorial_preview1));
                // When useAltVideo is set, this second setVideoURI replaces the one just made.
                if (useAltVideo) {
                    introVideo.setVideoURI(
                            Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tutorial_preview_alt));
                }

                TutorialVideoMaxDurationListener listener = new TutorialVideoMaxDurationListener(this);
                introVideo.setOnCompletionListener(listener);
                TutorialVideoErrorRetryListener pageErrorListener = new TutorialVideoErrorRetryListener(this);
                introVideo.setOnErrorListener(pageErrorListener);
                introVideo.start();
                // The help overlays are scheduled only if no failure has been recorded yet. If a
                // start error throws, the catch shows the fallback instead.
                if (!videoFailed) {
                    scheduleHelpAnimations();
                }
            } catch (Exception e) {
                showFallbackLayout();
            }
        }
    }

    /**
     * Shows the help layout 3.5 s after the video starts and the help text at 10 s. Both UI
     * methods check videoFailed again, so a failure reported in between suppresses them.
     */
    @Background
    void scheduleHelpAnimations() {
        SystemClock.sleep(3500);
        showHelpLayout();
        SystemClock.sleep(6500);
        showHelpText();
    }

    @UiThread
    void showHelpLayout() {
        if (!videoFailed) {
            helpLayout.setVisibility(View.INVISIBLE);
            FadeHelper.fadeIn(mContext, helpLayout, 300);
            // From here on, playIntroVideo seeks instead of loading the video again.
            introVideoStarted = true;

            if (isNewUser) {
                AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                        "Feature Tour_Start");
            } else {
                AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                        "Feature Tour_Help");
            }
        }
    }

    @UiThread
    void showHelpText() {
        if (!videoFailed) {
            helpText.setVisibility(View.INVISIBLE);
            FadeHelper.fadeIn(mContext, helpText, 300);
        }
    }

    /**
     * Called from onResume. It reassigns the URI for pages 2 to 5 (pages 0 and 1 have no entry in
     * the switch) and then restarts playback. Unlike playPageVideo, it does not schedule
     * waitDescLayer.
     */
    @UiThread
    final void reloadPageVideo(int pageIndex) {
        System.gc();
        // Returns null when the page is not being held, and the whole reload is then skipped.
        View pageView = pageViews.get(pageIndex);
        if (pageView != null) {
            VideoView videoView = (VideoView) pageView.findViewById(R.id.videoView);

            if (videoView != null) {
                switch (pageIndex) {
                    case 2:
                        videoView.setVideoURI(
                                Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tutorial_filter1));
                        break;
                    case 3:
                        videoView.setVideoURI(
                                Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tutorial_filter2));
                        break;
                    case 4:
                        videoView
                                .setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.tutorial_choice1));
                        break;
                    case 5:
                        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/"
                                + R.raw.tutorial_choice2));
                        break;
                    default:
                        break;
                }

                if (pageIndex == lastPage) {
                    if (!descShown) {
                        try {
                            videoView.seekTo(0);
                            TutorialVideoDurationListener listener = new TutorialVideoDurationListener(this, videoView);
                            videoView.setOnCompletionListener(listener);

                            TutorialVideoErrorFallbackListener pageErrorFallbackListener = new TutorialVideoErrorFallbackListener(
                                    this);
                            videoView.setOnErrorListener(pageErrorFallbackListener);

                            videoView.start();
                        } catch (Exception e) {
                            showSkipLayout();
                        }
                    } else {
                        videoView.setVisibility(View.VISIBLE);
                        // Once the description has been shown, the last page jumps to
                        // lastPageSeekMs instead of replaying from the start.
                        videoView.seekTo(lastPageSeekMs);
                    }
                } else {
                    try {
                        videoView.start();
                    } catch (Exception e) {
                        showSkipLayout();
                    }
                }
            }
        }
    }

    // Starts the video of a page from the beginning
    void playPageVideo(int pageIndex) {
        View pageView = pageViews.get(pageIndex);
        if (pageView != null) {
            VideoView videoView = (VideoView) pageView.findViewById(R.id.videoView);
            if (videoView != null) {
                if (pageIndex == lastPage) {
                    // waitDescLayer runs in the background and returns at once. It is called
                    // before the descShown check, so on a revisit it shows the layer without its
                    // initial delay.
                    waitDescLayer(pageView);
                    if (!descShown) {
                        try {
                            videoView.seekTo(0);
                            videoView.setOnCompletionListener(new TutorialVideoCompletionListener(this, videoView));
                            videoView.setOnErrorListener(new TutorialVideoErrorListener2(this));
                            videoView.start();
                        } catch (Exception e) {
                            showSkipLayout();
                        }
                    } else {
                        videoView.setVisibility(View.VISIBLE);
                        videoView.seekTo(lastPageSeekMs);
                    }
                } else {
                    try {
                        // forceVideoError sends page 3 straight to the catch, which replaces the
                        // pager with the fallback layout.
                        if (forceVideoError && pageIndex == 3) {
                            throw new Exception();
                        }
                        videoView.seekTo(0);
                        // Pages other than the last are given a loop listener that receives the
                        // page's VideoView.
                        videoView.setOnCompletionListener(new TutorialVideoLoopListener(this, videoView));
                        videoView.setOnErrorListener(new TutorialVideoErrorListener(this));
                        videoView.start();
                    } catch (Exception e) {
                        showSkipLayout();
                    }
                }
            }
        }
    }

    /**
     * Static, because it needs only the page view. It stops playback and clears the VideoView's
     * background. It does nothing if the page has no videoView.
     */
    static void stopPageVideo(View pageView) {
        VideoView videoView = (VideoView) pageView.findViewById(R.id.videoView);
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.setBackgroundResource(0);
        }
    }

    /**
     * The first visit waits 5100 ms (8100 - 3000). The layer is shown only if currentPage is still
     * lastPage when the wait ends, so leaving the page during the delay cancels it.
     */
    @Background
    void waitDescLayer(View pageView) {
        if (!descShown) {
            SystemClock.sleep(lastPageSeekMs - 3000);
        }
        if (currentPage == lastPage) {
            showDescLayer(pageView);
        }
    }

    @UiThread
    void showDescLayer(View pageView) {
        descShown = true;
        // descLayout, letsGoButton and letsGoButtonText are looked up in the given page view, so
        // it must be the last page's layout.
        RelativeLayout layout = (RelativeLayout) pageView.findViewById(R.id.descLayout);
        layout.setVisibility(View.INVISIBLE);
        FadeHelper.fadeIn(mContext, layout, 100);

        // Returning users get the relabelled button with TutorialNextClickListener. New users get
        // TutorialPrevClickListener only when canSkipTour is set; otherwise the button is left
        // unchanged.
        if (!isNewUser) {
            RelativeLayout buttonLayout = (RelativeLayout) pageView.findViewById(R.id.letsGoButton);
            TextView textView = (TextView) pageView.findViewById(R.id.letsGoButtonText);
            textView.setText(R.string.tutorial_page6_button2);

            buttonLayout.setOnClickListener(new TutorialNextClickListener(this));
        } else {
            if (canSkipTour) {
                RelativeLayout buttonLayout = (RelativeLayout) pageView.findViewById(R.id.letsGoButton);
                TextView textView = (TextView) pageView.findViewById(R.id.letsGoButtonText);
                textView.setText(R.string.tutorial_page6_button2);

                buttonLayout.setOnClickListener(new TutorialPrevClickListener(this));
                FlurryUtils.logEvent("FeatureTour_Tour_ScreenView");
            }
        }
    }

    /**
     * It has no thread annotation but changes views, so it must be called on the main thread. With
     * a null pageView only the skip button is updated, and that only if skipLayout is currently
     * visible.
     */
    void enableLetsGoButton(View pageView) {
        letsGoReady = true;
        if (pageView != null) {
            RelativeLayout buttonLayout = (RelativeLayout) pageView.findViewById(R.id.letsGoButton);
            TextView textView = (TextView) pageView.findViewById(R.id.letsGoButtonText);
            textView.setText(R.string.tutorial_page6_button2);

            buttonLayout.setOnClickListener(new TutorialPrevAltClickListener(this));
        }
        if (skipLayout.getVisibility() == View.VISIBLE) {
            skipText.setText(R.string.tutorial_page6_button2);
            skipLayout.setOnClickListener(new TutorialPrevAltRepeatClickListener(this));
        }
    }

    // Tutorial Actions
    @Click
    public final void onWelcomeStart() {

        // Bound by @Click to the view whose id matches the method name. It hides the help overlay
        // and fades in the splash, pager and start layers, then runs page 0's setup directly,
        // because a ViewPager does not report selection of its initial page.
        splashLayout.setVisibility(View.INVISIBLE);
        FadeHelper.fadeIn(mContext, splashLayout, 50);

        helpLayout.setVisibility(View.GONE);
        tutorialPager.setVisibility(View.INVISIBLE);
        FadeHelper.fadeIn(mContext, tutorialPager, 50);

        startLayout.setVisibility(View.INVISIBLE);
        FadeHelper.fadeIn(mContext, startLayout, 50);

        updatePageIndicator(0);

        if (isNewUser) {
            FlurryUtils.logEvent("FeatureTour_Welcome_Start");
            AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                    "Button", "Tap", "Button: Welcome_Start", 0);

            // New users see a 0 to 100 progress bar while tour data is prepared, media is synced,
            // and TutorialLoadingTask runs. onSkipTutorial repeats the same sequence.
            progressBar.setMax(100);
            progressContainer.setVisibility(View.VISIBLE);

            PhotoDataRepository.getInstance().prepareTourData();
            markTourShown();
            TutorialLoadingTask loadTask = new TutorialLoadingTask(this);
            loadTask.execute();
        }
    }

    @Click
    public final void onAbracadabraStart() {
        if (isNewUser) {
            AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                    "Button", "Tap", "Button: Abracadabra_Start", 0);
        }
        // Shows the progress view on the main thread, then builds the albums in the background.
        // openMainScreen later hides the progress view.
        progressView.show(R.string.global_loading_create);
        createAlbums();
    }

    @UiThread
    void openMainScreen(int albumCount) {
        progressView.hide();

        AlbumsActivity_.createIntentBuilder(this).withAutoAlbumCreated().withAutoAlbumCreatedCount(albumCount).start();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
        if (isNewUser) {
            FlurryUtils.logEvent("Custom_Custom_MainScreenView");
        }
        if (isNewUser) {
            FlurryUtils.logEvent("FeatureTour_Abracadabra_Confirm");
        }
    }

    /**
     * Creates at most 8 albums, pairing section i with albumPhotos.get(i), so both lists must
     * cover those indices. The network type depends on the section's startIndex: 0 gives "4g", 1
     * or 2 gives "dg", anything else gives "3g". If albumItems is null, no albums or settings are
     * written and the album list still opens, with a count of 0.
     */
    @Background
    void createAlbums() {

        int albumCount = 0;
        if (albumItems != null) {

            // Indices 0 and 1 are read as latitude and longitude, so the array must hold at least
            // two values.
            double[] lastLatLng = LocationUtils.getLastKnownLocation(this);
            double lastLat = lastLatLng[0];
            double lastLng = lastLatLng[1];

            final AlbumRepository repository = PhotoDataRepository.getInstance();
            for (int i = 0; i < albumItems.size() && i < 8; i++) {
                SortKey section = albumItems.get(i);

                final Album newAlbum = new Album();
                newAlbum.title = PhotoLabels.getLocationLabel(mContext, section, lastLat, lastLng);
                newAlbum.coverTag = "tad";

                if (0 == section.startIndex) {
                    newAlbum.networkType = "4g";
                } else if (2 == section.startIndex) {
                    newAlbum.networkType = "dg";
                } else if (1 == section.startIndex) {
                    newAlbum.networkType = "dg";
                } else {
                    newAlbum.networkType = "3g";
                }
                newAlbum.save();
                newAlbum.addPhotos(albumPhotos.get(i));
                albumCount++;
            }

            // The preference values are plain "y" and "n" strings, applied only after the albums
            // have been created.
            HashMap<String, String> settings = new HashMap<String, String>();
            settings.put("setting.albums.favorite", "n");
            settings.put("setting.albums.allphoto", "n");
            repository.applyPasscodePrefs(settings);

            HashMap<String, String> alarmSettings = new HashMap<String, String>();
            alarmSettings.put("alarm.use", "y");
            alarmSettings.put("alarm.type", "np");
            repository.applyAlarmPrefs(alarmSettings);

            AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                    "Album", "Create", "Where: Abracadabra", albumCount);
        }

        openMainScreen(albumCount);
    }

    @Click
    public final void onAbracadabraCancel() {
        if (isNewUser) {
            FlurryUtils.logEvent("FeatureTour_Abracadabra_Cancel");
            AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                    "Button", "Tap", "Button: Abracadabra_Cancel", 0);
        }
        // Leaves without creating albums or opening the progress view.
        skipToMain();
    }

    private void skipToMain() {
        // Marks the app as initialized again, so a cancel from the preview also leaves it
        // initialized. The album list is opened without the auto-album extras.
        AppPreferences.markInitialized(mContext);
        AlbumsActivity_.createIntentBuilder(this).start();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
        if (isNewUser) {
            FlurryUtils.logEvent("Custom_Custom_MainScreenView");
        }
    }

    @Click
    public final void finishWithTransition() {
        // Finishes this screen and applies the fade without opening any other screen.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Click
    public final void onSkipTutorial() {
        // Fades in the start layer and replaces the pager with the fallback layout. New users
        // still get tour data prepared and loaded.
        startLayout.setVisibility(View.INVISIBLE);
        FadeHelper.fadeIn(mContext, startLayout, 50);

        showSkipLayout();

        if (isNewUser) {
            progressBar.setMax(100);
            progressContainer.setVisibility(View.VISIBLE);

            PhotoDataRepository.getInstance().prepareTourData();
            markTourShown();
            TutorialLoadingTask loadTask = new TutorialLoadingTask(this);
            loadTask.execute();
        }
    }

    /**
     * dest is in dp and becomes a negative (upward) translationY. With isEaseOut false, the view
     * moves from -dest to 0 under acceleration, a fall. With true, it moves from 0 to -dest under
     * deceleration, a rise. For example, (15, true) lifts the view 15 dp.
     */
    private static ObjectAnimator createSlideAnimator(View target, boolean isEaseOut, int dest, long duration) {
        float destination = -1 * DimenUtils.dpToPxFloat(dest);
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", new float[]{
                (isEaseOut ? 0 : destination), (isEaseOut ? destination : 0)});
        animator.setInterpolator(isEaseOut ? decelerateInterpolator : accelerateInterpolator);
        animator.setDuration(duration);
        return animator;
    }

    @UiThread
    final void showFallbackLayout() {
        // Records the failure, so pending help callbacks stay hidden. It also sets
        // introVideoStarted, so a later playIntroVideo only seeks.
        videoFailed = true;
        errorLayout.setVisibility(View.VISIBLE);

        helpLayout.setVisibility(View.INVISIBLE);
        FadeHelper.fadeIn(mContext, helpLayout, 300);
        introVideoStarted = true;
    }

    @UiThread
    final void showSkipLayout() {
        // Removes the pager and its indicators from layout entirely (GONE) and shows the fallback
        // layer in their place.
        pagerIndicatorLayout.setVisibility(View.GONE);
        helpLayout.setVisibility(View.GONE);
        pagerIndicator.setVisibility(View.GONE);
        tutorialPager.setVisibility(View.GONE);

        fallbackLayout.setVisibility(View.VISIBLE);

        // Returning users always get the relabelled skip button. New users get it only with
        // canSkipTour; otherwise skipLayout keeps whatever listener it already had.
        if (!isNewUser) {
            skipText.setText(R.string.tutorial_page6_button2);
            skipLayout.setOnClickListener(new TutorialNextRepeatClickListener(this));
        } else {
            if (canSkipTour) {
                skipText.setText(R.string.tutorial_page6_button2);
                skipLayout.setOnClickListener(new TutorialPrevRepeatClickListener(this));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps this screen open until one of its own actions finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /* The back key is swallowed on this screen */
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
