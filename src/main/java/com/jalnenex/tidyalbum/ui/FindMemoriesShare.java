/*
 * Maps a short type code to a pair of share-message string resources, one for targets whose
 * package or activity name contains "twitter" and one for every other target. ShareHelper picks a
 * constant with fromCode and then calls buildShareText once for each target activity. Constants
 * built with formatted set to true insert the platform argument into their resource, and the
 * others load their resource as it is. All state is fixed in the constants, so nothing changes
 * between calls.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.pm.PackageItemInfo;

import com.jalnenex.tidyalbum.R;

enum FindMemoriesShare {

    /**
     * The seven AGO constants pass false for formatted, so their texts ignore platform; FAR, HERE
     * and RANDOM pass true and receive it as a format argument.
     */
    AGO_FIRST("ol", R.string.findmemories_share_first_twitter, R.string.findmemories_share_first, false),
    AGO_1YEAR("1y", R.string.findmemories_share_1year_twitter, R.string.findmemories_share_1year, false),
    AGO_2YEAR("2y", R.string.findmemories_share_2year_twitter, R.string.findmemories_share_2year, false),
    AGO_3YEAR("3y", R.string.findmemories_share_3year_twitter, R.string.findmemories_share_3year, false),
    AGO_1MONTH("1m", R.string.findmemories_share_1month_twitter, R.string.findmemories_share_1month, false),
    AGO_2MONTH("2m", R.string.findmemories_share_2month_twitter, R.string.findmemories_share_2month, false),
    AGO_3MONTH("3m", R.string.findmemories_share_3month_twitter, R.string.findmemories_share_3month, false),
    FAR("ff", R.string.findmemories_share_far_twitter, R.string.findmemories_share_far, true),
    HERE("hh", R.string.findmemories_share_hear_twitter, R.string.findmemories_share_hear, true),
    RANDOM("ra", R.string.findmemories_share_random_twitter, R.string.findmemories_share_random, true),
    ;

    private String code;
    private int twitterTextRes;
    private int textRes;
    private boolean formatted;

    private FindMemoriesShare(String code, int twitterTextRes, int textRes, boolean formatted) {
        this.code = code;
        this.twitterTextRes = twitterTextRes;
        this.textRes = textRes;
        this.formatted = formatted;
    }

    /**
     * Scans values() in declaration order and compares each constant's own code against the
     * argument, so a null code matches nothing. For example, "2y" returns AGO_2YEAR, while any
     * unknown code throws IllegalArgumentException instead of falling back to a default.
     */
    static FindMemoriesShare fromCode(String code) {
        for (FindMemoriesShare memoriesShare : values()) {
            if (memoriesShare.code.equals(code)) {
                return memoriesShare;
            }
        }
        throw new IllegalArgumentException("not found matched type :" + code);
    }

    /**
     * The target is told apart only by a lower-case substring test for "twitter" on its package or
     * activity name; every other target gets textRes.
     */
    final String buildShareText(Context context, PackageItemInfo info, String platform) {
        if (ShareHelper.matchesPackage(info, ShareHelper.TWITTER)) {
            return formatted ? context.getResources().getString(twitterTextRes, platform)
                    : context.getResources().getString(twitterTextRes);
        } else {
            return formatted ? context.getResources().getString(textRes, platform)
                    : context.getResources().getString(textRes);
        }
    }
}
