/*
 * Chooses share text for a target app. Each constant lists keywords matched against the target's
 * package or activity name, together with a plain text resource and one that takes a formatted
 * count. fromPackage tests the constants in declaration order and returns the first whose keyword
 * matches, so a target whose name contains both "facebook" and "email" gets FACEBOOK.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.pm.PackageItemInfo;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.util.StringUtils;

enum ShareApp {
    FACEBOOK(new String[]{ShareHelper.FACEBOOK}, R.string.sharephoto_album, R.string.sharephoto_tidy),
    TWITTER(new String[]{ShareHelper.TWITTER}, R.string.sharephoto_album_twitter, R.string.sharephoto_tidy_twitter),
    EMAIL(ShareHelper.emailPackages, R.string.sharephoto_album_email, R.string.sharephoto_tidy),
    INSTAGRAM(new String[]{ShareHelper.INSTAGRAM}, R.string.sharephoto_album_instagram, R.string.sharephoto_tidy),
    /**
     * ETC has no keywords, so the loop never picks it; it is returned only as the fallback.
     */
    ETC(new String[0], R.string.sharephoto_album, R.string.sharephoto_tidy),
    ;

    private String[] packageNames;
    private int textRes;
    private int extraTextRes;

    ShareApp(String[] packageNames, int textRes, int extraTextRes) {
        this.packageNames = packageNames;
        this.textRes = textRes;
        this.extraTextRes = extraTextRes;
    }

    final String getShareText(Context context) {
        return context.getResources().getString(textRes);
    }

    /**
     * The count is formatted by StringUtils.formatNumber and inserted as the resource's format
     * argument.
     */
    final String getShareTextWithCount(Context context, int count) {
        return context.getResources().getString(extraTextRes, StringUtils.formatNumber(count));
    }

    static ShareApp fromPackage(PackageItemInfo packageItemInfo) {
        for (ShareApp app : values()) {
            boolean shouldReturn = false;
            // Any one keyword matching is enough; the email constant carries two.
            for (String packageName : app.packageNames) {
                if (ShareHelper.matchesPackage(packageItemInfo, packageName)) {
                    shouldReturn = true;
                    break;
                }
            }
            if (shouldReturn)
                return app;
        }
        return ETC;
    }
}
