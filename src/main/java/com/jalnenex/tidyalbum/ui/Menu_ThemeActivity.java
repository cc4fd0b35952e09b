/*
 * Lets the user pick an app theme from a pager of samples, records the choice and returns to the
 * albums screen, and handles buying the dark theme through the in-app billing service. onCreate
 * binds the billing service, and setupPager loads the stored theme and installs the pager, adapter
 * and indicator. Page selection then drives scheduleSampleRotation, which cycles sample images on
 * the selected page. Choosing a theme goes through selectTheme or onPurchaseConfirmed to
 * saveTheme, which stores the tag, sends an analytics event, applies the theme and opens the
 * albums screen chosen by fromAlbums. The purchase path runs checkPurchase in stages, launches the
 * billing intent with request code 10 and reads its outcome in handlePurchaseResult.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.jalnenex.common.ui.views.ViewPagerIndicator;
import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.ThemeType;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.BillingManager;
import com.jalnenex.tidyalbum.data.PhotoDataRepository;
import com.jalnenex.tidyalbum.data.ResultCallback;
import com.jalnenex.tidyalbum.data.TrackerType;
import com.jalnenex.tidyalbum.data.storage.ThemeManager;
import com.jalnenex.tidyalbum.util.AnalyticsTracker;
import com.jalnenex.tidyalbum.util.NullChecks;
import com.jalnenex.tidyalbum.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Theme picker with a sample pager. It is the pager's page change listener, so page events arrive
 * in onPageScrolled, onPageSelected and onPageScrollStateChanged.
 */
public class Menu_ThemeActivity extends MenuBaseActivity implements ViewPager.OnPageChangeListener {

    /*****************************************************
     *                   View Fields                     *
     ****************************************************/

    LinearLayout themeContainer;
    ViewPager themePager;

    /**
     * Confirmation popup shown after a verified purchase. It is hidden by dismissPurchasePopup,
     * and by onPurchaseConfirmed when no theme is selected.
     */
    Popup purchasePopup;

    /*****************************************************
     *                 Transient Fields                  *
     ****************************************************/

    boolean fromAlbums = false;

    RelativeLayout loadingLayout;
    ImageView loadingImage;
    TextView loadingText;

    private ThemePagerAdapter themeAdapter = null;
    private ViewPagerIndicator pagerIndicator = null;
    /**
     * Counter shared by both pages' sample rotation. Its value mod 3 picks one of three images,
     * and it wraps to 0 after passing 100.
     */
    private int sampleIndex = 0;
    /**
     * Set by onPageSelected, and to -1 by finishWithResult. scheduleSampleRotation and the rotate
     * methods use their own parameter of the same name instead of this field.
     */
    private int currentIndex = 0;
    /**
     * Each page has an enabled flag, which onPageSelected sets only for the selected page, and a
     * loading flag, which blocks a new rotation step while one is in progress.
     */
    private boolean firstPageEnabled = true;
    private boolean firstPageLoading = false;
    private boolean secondPageEnabled = true;
    private boolean secondPageLoading = false;

    /**
     * The stored tag read from "theme.type", compared against ThemeType.tagForKey of each page's
     * theme key.
     */
    String currentTheme;
    /**
     * A theme key such as "dark" or "basic"; it is turned into a tag only when saveTheme stores
     * it.
     */
    String selectedTheme;
    Map<String, String> themeSettings;
    boolean unusedFlag = false;
    /**
     * Set only by markThemeChanged.
     */
    boolean themeChanged = false;
    /**
     * Page whose buttons showUsingButton switches after a purchase. handlePurchaseResult clears it
     * on any failed or canceled result.
     */
    View purchaseView = null;

    /*****************************************************
     *            Additional Transient Fields            *
     ****************************************************/
    private Context mContext = null;

    // Opens a mail chooser with the app and device info in the body
    static void sendMail(Menu_ThemeActivity activity, String subject, String address) {
        // The body becomes three blank lines followed by "OS:" with the os.version property,
        // "Device:" with Build.DEVICE and "Tidy v." with the version name, each on its own line,
        // leaving room for the user to type above the details.
        String appVersion = PhotoDataRepository.getInstance().getAppVersionName();
        String osLine = "OS:" + System.getProperty("os.version");
        String deviceLine = "Device:" + Build.DEVICE;
        String versionLine = "Tidy v." + appVersion;
        String chooserTitle = activity.getResources().getString(R.string.mail_select).toString();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{address});
        intent.putExtra("android.intent.extra.TEXT", "\n\n\n" + osLine + "\n" + deviceLine + "\n" + versionLine);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        // The message/rfc822 type asks for apps that handle mail, and the chooser lets the user
        // pick one under the mail_select title.
        intent.setType("message/rfc822");
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    static void showLoading(Menu_ThemeActivity activity) {
        activity.loadingText.setText(activity.getResources().getText(R.string.global_loading_store));
        activity.loadingLayout.setVisibility(View.VISIBLE);
        AnimationDrawable loadingDrawable = (AnimationDrawable) activity.loadingImage.getBackground();
        // Starting only when not running avoids restarting the frame animation from its first
        // frame while loading is already shown.
        if (!loadingDrawable.isRunning()) {
            loadingDrawable.start();
        }
    }

    /**
     * Sets the flag and always returns true.
     */
    static boolean markThemeChanged(Menu_ThemeActivity activity) {
        activity.themeChanged = true;
        return true;
    }

    /*****************************************************
     *                 Activity Lifecycle                *
     ****************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        // Bound once per creation; onDestroy unbinds the same connection.
        bindBillingService();
    }

    // ================ POPULATE VIEWS ===================
    final void setupPager() {

        // The map's "theme.type" entry is the currently applied theme tag that bindThemeButtons
        // compares against.
        themeSettings = PhotoDataRepository.getInstance().getPasscodeSettingsMap();
        currentTheme = themeSettings.get("theme.type");

        themePager = (ViewPager) findViewById(R.id.themePager);
        themeAdapter = new ThemePagerAdapter(this, getApplicationContext());
        themePager.setAdapter(themeAdapter);
        pagerIndicator = (ViewPagerIndicator) findViewById(R.id.pagerIndicator);
        pagerIndicator.setAdapter(themeAdapter);
        // With the activity as the listener, each page selection restarts the sample rotation for
        // that page.
        themePager.setOnPageChangeListener(this);
        // Starts the rotation on page 0. scheduleSampleRotation sleeps the calling thread for
        // three seconds before the first image change.
        scheduleSampleRotation(0);

        // Records "y" as the menu theme preference each time the pager is set up.
        AppPreferences.saveMenuTheme(mContext, "y");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A needed sync sends the user to the albums, with fromAlbums choosing the progress entry
        // over the untidy roll entry.
        navigateOnStart();

        // Reports a "Theme" screen view on every start.
        AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Theme");
    }

    void navigateOnStart() {
        if (PhotoDataRepository.getInstance().isSyncNeeded()) {
            if (fromAlbums) {
                openAlbumsUsing();
            } else {
                openAlbumsTheme();
            }
        }
    }

    void openAlbumsTheme() {
        // Differs from openAlbumsUsing only in starting with the untidy roll instead of progress;
        // both add the theme-change flag.
        AlbumsActivity_.createIntentBuilder(this).withRollUntidy().withThemeChange().withClearTop().start();
    }

    void openAlbumsUsing() {
        AlbumsActivity_.createIntentBuilder(this).withProgress().withThemeChange().withClearTop().start();
    }

    /*****************************************************
     *                Main Events                        *
     ****************************************************/
    /**
     * Finish with a changed result
     */
    public final void finishWithResult() {
        // Setting currentIndex to -1 and disabling both pages makes any later
        // scheduleSampleRotation call stop at its enabled guard.
        currentIndex = -1;
        firstPageEnabled = false;
        secondPageEnabled = false;

        Intent intent = new Intent();
        // The caller receives "isNewChanged" true with RESULT_OK on every back press, whether or
        // not a theme was saved.
        intent.putExtra("isNewChanged", true);

        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public final void selectTheme(String theme) {
        // Null or empty keys are ignored, so nothing is stored and the screen stays open.
        if (!StringUtils.isEmpty(theme)) {
            selectedTheme = theme;
            saveTheme();
        }
    }

    private void saveTheme() {
        // selectedTheme is a key. tagForKey maps it to the tag that is stored under "theme.type"
        // and passed to ThemeManager.
        String selectedThemeTag = ThemeType.tagForKey(selectedTheme);

        HashMap<String, String> newPreferences = new HashMap<>();
        newPreferences.put("theme.type", selectedThemeTag);
        PhotoDataRepository.getInstance().applyThemePrefs(newPreferences);

        final String EVENT_CATEGORY = "Theme";
        final String EVENT_ACTION = "Edit";

        StringBuffer labelBuffer = new StringBuffer();
        labelBuffer.append("Theme: ");
        // The event label is "Theme: DARK" for the dark key, "Theme: BASIC" for basic, and just
        // "Theme: " for any other key.
        if (StringUtils.isEqual(selectedTheme, "dark")) {
            labelBuffer.append("DARK");
        } else if (StringUtils.isEqual(selectedTheme, "basic")) {
            labelBuffer.append("BASIC");
        } else {
            labelBuffer.append("");
        }

        AnalyticsTracker.sendEvent(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER),
                EVENT_CATEGORY, EVENT_ACTION, labelBuffer.toString(), 0l);

        ThemeManager.getInstance().setTheme(selectedThemeTag);

        // Saving always ends by leaving for the albums screen, using the same fromAlbums choice as
        // navigateOnStart.
        if (fromAlbums) {
            openAlbumsUsing();
        } else {
            openAlbumsTheme();
        }
    }

    public void bindThemeButtons(RelativeLayout purchaseBtn, RelativeLayout usingBtn, RelativeLayout useBtn, final String theme) {
        // The purchase button is hidden on every page bound here.
        purchaseBtn.setVisibility(View.GONE);
        // The page whose theme is already applied shows the in-use button. Any other page shows
        // the use button, whose ThemeClickListener carries that page's theme key.
        if (StringUtils.isEqual(currentTheme, ThemeType.tagForKey(theme))) {
            usingBtn.setVisibility(View.VISIBLE);
            useBtn.setVisibility(View.GONE);
        } else {
            usingBtn.setVisibility(View.GONE);
            useBtn.setVisibility(View.VISIBLE);
            useBtn.setOnClickListener(new ThemeClickListener(this, theme));
        }
    }

    /**
     * Only indexes 0 and 1 rotate samples: page 0 shows the dark images and page 1 the light ones.
     * Any other index does nothing.
     */
    void scheduleSampleRotation(int currentIndex) {

        if (currentIndex == 0) {
            // One step per call: the rotate method calls back into here, finds the loading flag
            // still set and returns, and the flag is cleared only after that nested call returns.
            if (!firstPageEnabled || firstPageLoading) { return; }
            firstPageLoading = true;
            // Three-second pause before each image change, taken on the calling thread.
            SystemClock.sleep(3000);
            // The page view is taken as the pager's child at the same index as the page position.
            View currentPageView = themePager.getChildAt(currentIndex);
            // An early return leaves the loading flag set, which blocks this page until
            // onPageSelected clears it.
            if (currentPageView == null) { return; }
            ImageView sampleImage = (ImageView) currentPageView.findViewById(R.id.themeSample);
            if (sampleImage == null) { return; }
            rotateDarkSample(sampleImage, currentIndex);
            firstPageLoading = false;
        } else if (currentIndex == 1) {
            if (!secondPageEnabled || secondPageLoading) { return; }
            secondPageLoading = true;
            SystemClock.sleep(3000);
            View currentPageView = themePager.getChildAt(currentIndex);
            if (currentPageView == null) { return; }
            ImageView sampleImage = (ImageView) currentPageView.findViewById(R.id.themeSample);
            if (sampleImage == null) { return; }
            rotateLightSample(sampleImage, currentIndex);
            secondPageLoading = false;
        }
    }

    void rotateLightSample(ImageView sampleImage, int currentIndex) {
        // For example, sampleIndex 4 gives 4 % 3 = 1, so the custom-menu sample shows and the
        // counter becomes 5.
        int sampleNum = sampleIndex % 3;
        if (sampleNum == 0) {
            sampleImage.setImageResource(R.drawable.theme_album);
        } else if (sampleNum == 1) {
            sampleImage.setImageResource(R.drawable.theme_custommenu);
        } else {
            sampleImage.setImageResource(R.drawable.theme_roll);
        }
        sampleIndex++;
        // After showing index 100, the counter becomes 101 and is reset to 0. Because 101 is not a
        // multiple of 3, the cycle restarts at the album image instead of continuing to the roll
        // image.
        if (sampleIndex > 100) {
            sampleIndex = 0;
        }

        // This nested call returns at the loading guard, so rotation advances again only when a
        // caller such as onPageSelected starts a new step.
        scheduleSampleRotation(currentIndex);
    }

    /**
     * Same cycle as rotateLightSample but with the dark drawables, used for page 0. The counter is
     * shared, so switching pages continues the count rather than restarting it.
     */
    void rotateDarkSample(ImageView sampleImage, int currentIndex) {
        int sampleNum = sampleIndex % 3;
        if (sampleNum == 0) {
            sampleImage.setImageResource(R.drawable.theme_album_dark);
        } else if (sampleNum == 1) {
            sampleImage.setImageResource(R.drawable.theme_custommenu_dark);
        } else {
            sampleImage.setImageResource(R.drawable.theme_roll_dark);
        }
        sampleIndex++;
        if (sampleIndex > 100) {
            sampleIndex = 0;
        }

        scheduleSampleRotation(currentIndex);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll and state events only forward to the indicator's emptyHelper and emptyCallback;
        // their arguments are not used.
        pagerIndicator.emptyHelper();
    }

    @Override
    public final void onPageSelected(int position) {
        // Selecting a page disables the other page and clears the selected page's loading flag, so
        // a step that ended early on that page does not block the new rotation.
        currentIndex = position;
        if (position == 0) {
            firstPageEnabled = true;
            secondPageEnabled = false;
            firstPageLoading = false;
            scheduleSampleRotation(position);
        } else if (position == 1) {
            firstPageEnabled = false;
            secondPageEnabled = true;
            secondPageLoading = false;
            scheduleSampleRotation(position);
        } else {
            // Positions beyond 1 stop both rotations and clear both loading flags.
            firstPageEnabled = false;
            secondPageEnabled = false;
            firstPageLoading = false;
            secondPageLoading = false;
        }
        // The indicator is updated only after the rotation step returns, which includes its
        // three-second pause.
        pagerIndicator.setSelectedPageIndex(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        pagerIndicator.emptyCallback();
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        // Back finishes with RESULT_OK and the isNewChanged extra instead of the default finish.
        if (code == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        } else {
            return super.onKeyDown(code, event);
        }
    }

    /*****************************************************
     *                  Billing                          *
     ****************************************************/

    final boolean hasDarkThemeAccess() {
        String themeDarkState = AppPreferences.getDarkThemePurchase(mContext);
        // Access counts as granted when any non-empty purchase value is stored in the preferences.
        return !NullChecks.isEmpty(themeDarkState);
    }

    void bindBillingService() {
        // A non-null connection means a bind was already requested, so repeated calls bind only
        // once.
        if (billingServiceConnection == null) {
            billingServiceConnection = new ThemeServiceConnection(this);
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            // Setting the package restricts the bind intent to the Play Store's billing service.
            serviceIntent.setPackage("com.android.vending");
            bindService(serviceIntent, billingServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * status selects the stage. Stage 0 checks for an owned "theme_dark" purchase and reports 1 or
     * 0 to the callback. Stage 1 checks availability and moves to stage 2 when that check returns
     * 0. Stage 2 launches the buy flow, and any other value only stops the loading indicator.
     */
    void checkPurchase(int status, ResultCallback callback) {
        if (status == 0) {
            // Check owned purchase
            if (BillingManager.getInstance().verifyOwnedPurchase(this, "theme_dark")) {
                if (callback != null) {
                    callback.onResult(1);
                }
            } else {
                if (callback != null) {
                    callback.onResult(0);
                }
            }
        } else if (status == 1) {
            // Check availability
            if (BillingManager.getInstance().checkProductStatus(this, "theme_dark") == 0) {
                // Stage 2 runs with a null callback and stops the loading indicator itself, so
                // stopLoading runs twice on this path.
                checkPurchase(2, null);
            }
        } else if (status == 2) {
            // Get buy intent
            PendingIntent pendingIntent = BillingManager.getInstance().getBuyIntent(this, "theme_dark");
            if (pendingIntent != null) {
                try {
                    // Request code 10 identifies this purchase in the activity result. The zero
                    // mask, values and extra flags leave the intent sender's flags unchanged.
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 10, new Intent(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue());
                } catch (Exception e) {
                    // A failure to launch is caught here, and the method still reaches
                    // stopLoading.
                    e.getMessage();
                }
            }
        }

        // Every stage ends here, so the loading indicator started by showLoading is hidden
        // whichever branch ran.
        stopLoading();
    }

    final void handlePurchaseResult(int resultCode, Intent data) {

        // A missing RESPONSE_CODE extra reads as 0, which is the same as the success code.
        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
        if (resultCode == RESULT_OK) {
            if (responseCode == 0) {
                // Purchase Success
                int purchaseResult = BillingManager.getInstance().verifyPurchaseResult("theme_dark", data);
                // Only a verification result of 0 counts as a completed purchase. It switches the
                // purchased page to the use button, preselects the dark key and shows the
                // confirmation popup.
                if (purchaseResult == 0) {
                    showUsingButton();
                    selectedTheme = "dark";
                    purchasePopup.show();
                    AnalyticsTracker.sendScreenView(PhotoDataRepository.getInstance().getTracker(TrackerType.APP_TRACKER), "Alert_Purchase Success");
                } else {
                    // Every unsuccessful outcome clears purchaseView, so showUsingButton has no
                    // page to update afterwards.
                    purchaseView = null;
                }
            } else if (responseCode == 1) {
                // Purchase Canceled
                purchaseView = null;
            } else {
                // Purchase Failed
                purchaseView = null;
            }
        } else {
            // Purchase Failed
            purchaseView = null;
        }
    }

    public final void onPurchaseConfirmed() {
        // With a selected theme, the confirmation applies it and leaves for the albums; without
        // one it only hides the popup.
        if (!StringUtils.isEmpty(selectedTheme)) {
            saveTheme();
        } else {
            purchasePopup.hide();
        }
    }

    public final void dismissPurchasePopup() {
        purchasePopup.hide();
    }

    /**
     * Hides the purchase and in-use buttons on purchaseView and shows the use button, bound to a
     * ThemeDefaultClickListener for this activity. It does nothing when purchaseView is null.
     */
    void showUsingButton() {
        if (purchaseView != null) {
            RelativeLayout showPurchaseBtn = (RelativeLayout) purchaseView.findViewById(R.id.themePurchaseBtn);
            RelativeLayout showUsingBtn = (RelativeLayout) purchaseView.findViewById(R.id.themeUsingBtn);
            RelativeLayout showUseBtn = (RelativeLayout) purchaseView.findViewById(R.id.themeUseBtn);

            showPurchaseBtn.setVisibility(View.GONE);
            showUsingBtn.setVisibility(View.GONE);
            showUseBtn.setVisibility(View.VISIBLE);
            showUseBtn.setOnClickListener(new ThemeDefaultClickListener(this));
        }
    }

    /*****************************************************
     *            Sub Field Declarations                 *
     ****************************************************/

    public IInAppBillingService billingHelper;
    /**
     * Created once by bindBillingService and unbound in onDestroy.
     */
    public ServiceConnection billingServiceConnection;

    void stopLoading() {
        // Counterpart of showLoading: it stops the frame animation only if it is running, then
        // hides the loading layer.
        AnimationDrawable loadingDrawable = (AnimationDrawable) loadingImage.getBackground();
        if (loadingDrawable.isRunning()) {
            loadingDrawable.stop();
        }
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinds only when bindBillingService has created a connection.
        if (billingServiceConnection != null) {
            unbindService(billingServiceConnection);
        }
    }

}
