/*
 * Builds share, edit and set-as intents for image paths. The chooser methods query the package
 * manager for activities that accept an image send, build one explicit intent per match with text
 * chosen by ShareApp or FindMemoriesShare, and pass the list to the app's ChooserActivity_. The
 * ToTarget methods skip the query and address the component stored in the MemoryTag that
 * loadShareTargets attached to an IconAndText view. Every image is sent as a file URI from
 * FileUris.
 */
package com.jalnenex.tidyalbum.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.util.FileUris;

import java.util.ArrayList;
import java.util.List;

public final class ShareHelper {

    /**
     * The keywords are lower-case substrings rather than full package names, so any package or
     * activity whose name contains "twitter" matches.
     */
    static final String TWITTER = "twitter";
    static final String INSTAGRAM = "instagram";
    private static final String PACKAGE = "PACKAGE:";
    private static final String ACTIVITY = " ACTIVITY:";
    private static final String ICON_TAB = "ICON ";
    static final String FACEBOOK = "facebook";
    private static final String EMAIL_1 = "email";
    private static final String EMAIL_2 = "android.gm";
    static final String[] emailPackages = new String[]{EMAIL_1, EMAIL_2};

    public static void shareImage(final Activity activity, String path) {
        List<String> paths = new ArrayList<String>();
        paths.add(path);
        shareImages(activity, paths);
    }

    /**
     * An empty list returns without doing anything; the size selects ACTION_SEND or
     * ACTION_SEND_MULTIPLE.
     */
    public static void shareImages(final Activity activity, List<String> paths) {

        int size = paths.size();
        if (size == 0) {
            return;
        }

        Intent sendIntent = createSendIntent(size);
        List<Intent> intents = new ArrayList<Intent>();
        final PackageManager pm = activity.getPackageManager();
        // The query intent is used only to find receivers; each target gets its own fresh intent
        // so that per-target extras do not collide.
        List<ResolveInfo> resolves = pm.queryIntentActivities(sendIntent, 0);

        if (resolves.isEmpty()) {
            return;
        }

        for (ResolveInfo info : resolves) {
            Intent intent = createSendIntent(size);
            String shareTitle = PACKAGE + info.activityInfo.packageName + ACTIVITY + info.activityInfo.name;
            intent.putExtra(Intent.EXTRA_TEXT, ShareApp.fromPackage(info.activityInfo).getShareText(activity));

            // Several paths are sent as an ArrayList of Uri to match ACTION_SEND_MULTIPLE, and one
            // path as a single Uri to match ACTION_SEND.
            if (paths.size() > 1) {
                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (String path : paths) {
                    uris.add(Uri.parse(FileUris.toFileUri(path)));
                }

                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            } else if (paths.size() == 1) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileUris.toFileUri(paths.get(0))));
            }

            // The explicit component makes the chooser launch exactly this activity.
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intents.add(intent);
        }

        startChooser(activity, intents);
    }

    /**
     * Sends a single image, with each target's count text built from size.
     */
    public static void shareImageWithSize(final Activity activity, String path, int size) {

        Intent sendIntent = createSendIntent(1);
        List<Intent> intents = new ArrayList<Intent>();
        final PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> resolves = pm.queryIntentActivities(sendIntent, 0);

        if (resolves.isEmpty()) {
            return;
        }

        for (ResolveInfo info : resolves) {
            Intent intent = createSendIntent(1);
            intent.putExtra(Intent.EXTRA_TEXT, ShareApp.fromPackage(info.activityInfo).getShareTextWithCount(activity, size));
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileUris.toFileUri(path)));
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intents.add(intent);
        }

        startChooser(activity, intents);
    }

    /**
     * The target's tag must be a MemoryTag. A PackageItemInfo is filled from it so that
     * ShareApp.fromPackage can match on the same names as query results. If startActivity throws,
     * the exception is dropped and nothing is shown.
     */
    public static void shareImageToTargetWithSize(final Activity activity, String path, int size, IconAndText target) {
        Intent intent = createSendIntent(1);
        MemoryTag tag = (MemoryTag) target.getTag();
        intent.setComponent(new ComponentName(tag.packageName, tag.activityName));
        PackageItemInfo packageItemInfo = new PackageItemInfo();
        packageItemInfo.packageName = tag.packageName;
        packageItemInfo.name = tag.activityName;
        intent.putExtra(Intent.EXTRA_TEXT, ShareApp.fromPackage(packageItemInfo).getShareTextWithCount(activity, size));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileUris.toFileUri(path)));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * The type must be a FindMemoriesShare code; an unknown code throws IllegalArgumentException
     * inside the loop, after the query has run.
     */
    public static void shareImageWithPlatformText(final Activity activity, String path, String type, String platform) {

        Intent sendIntent = createSendIntent(1);
        List<Intent> intents = new ArrayList<Intent>();
        final PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> resolves = pm.queryIntentActivities(sendIntent, 0);

        if (resolves.isEmpty()) {
            return;
        }

        for (ResolveInfo info : resolves) {
            Intent intent = createSendIntent(1);
            intent.putExtra(Intent.EXTRA_TEXT, FindMemoriesShare.fromCode(type).buildShareText(activity, info.activityInfo, platform));
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileUris.toFileUri(path)));
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intents.add(intent);
        }

        startChooser(activity, intents);
    }

    /**
     * Works like shareImageToTargetWithSize, but the text comes from FindMemoriesShare using type
     * and platform.
     */
    public static void shareImageToTargetWithText(final Activity activity, String path, String type, String platform, IconAndText target) {
        Intent intent = createSendIntent(1);
        MemoryTag tag = (MemoryTag) target.getTag();
        intent.setComponent(new ComponentName(tag.packageName, tag.activityName));
        PackageItemInfo packageItemInfo = new PackageItemInfo();
        packageItemInfo.packageName = tag.packageName;
        packageItemInfo.name = tag.activityName;
        intent.putExtra(Intent.EXTRA_TEXT, FindMemoriesShare.fromCode(type).buildShareText(activity, packageItemInfo, platform));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileUris.toFileUri(path)));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * Shares plain text rather than an image. Twitter targets are checked first, so a name
     * containing both "twitter" and an email keyword gets the Twitter text. Email targets also
     * receive a subject line.
     */
    public static void shareToFriends(final Activity activity) {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        List<Intent> intents = new ArrayList<Intent>();
        final PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> resolves = pm.queryIntentActivities(sendIntent, 0);

        if (resolves.isEmpty()) {
            return;
        }

        for (ResolveInfo info : resolves) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String text = null;
            if (matchesPackage(info.activityInfo, TWITTER)) {
                text = activity.getResources().getString(R.string.menu_help_sharefriends_twitter);
            } else if (matchesPackage(info.activityInfo, emailPackages)) {
                text = activity.getResources().getString(R.string.menu_help_sharefriends_etc);
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.menu_help_sharefriends_email_subject));
            } else {
                text = activity.getResources().getString(R.string.menu_help_sharefriends_etc);
            }
            intent.putExtra(Intent.EXTRA_TEXT, text);

            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intents.add(intent);
        }

        startChooser(activity, intents);
    }

    /**
     * Opens ChooserActivity_ with the prepared intents as EXTRA_INITIAL_INTENTS, then applies a
     * slide-in and fade-out transition.
     */
    private static void startChooser(final Activity activity, List<Intent> intents) {
        Intent chooserIntent = new Intent(activity, ChooserActivity_.class);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray((new Parcelable[0])));
        activity.startActivity(chooserIntent);
        activity.overridePendingTransition(R.anim.menu_slide_in_right, R.anim.fade_out);
    }

    /**
     * Uses the system chooser and grants the receiving editor read access to the file URI.
     */
    public static void editWithChooser(final Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("image/*");
        intent.setDataAndType(Uri.parse(FileUris.toFileUri(path)), "image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Select app"));
    }


    /**
     * Uses the system chooser for ACTION_ATTACH_DATA, passing the image type both on the intent
     * and as a "mimeType" extra, with read permission granted.
     */
    public static void setAsWithChooser(final Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(Uri.parse(FileUris.toFileUri(path)), "image/*");
        intent.putExtra("mimeType", "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.photo_function_setas)));
    }

    /**
     * The size must be at least 1; for 0 no intent is created before setType is called on it.
     */
    private static Intent createSendIntent(int size) {
        Intent sendIntent = null;
        if (size > 1) {
            sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        } else if (size == 1) {
            sendIntent = new Intent(Intent.ACTION_SEND);
        }
        sendIntent.setType("image/*");
        return sendIntent;
    }

    /**
     * Checks whether the lower-cased package name or class name contains any of the keywords.
     *
     * @param packageInfo PackageItemInfo(packageName, className)
     * @param keywords    keyword that you want to search
     * @return true if it contains the keywords, else false
     */
    static boolean matchesPackage(PackageItemInfo packageInfo, String... keywords) {
        boolean result = false;
        // Keywords are not lower-cased, so they must already be lower case to match; all the
        // constants here are. With no keywords, the result is false. For example, a package
        // org.sample.twitterapp matches TWITTER.
        for (String keyword : keywords) {
            if (packageInfo.packageName.toLowerCase().contains(keyword) ||
                    packageInfo.name.toLowerCase().contains(keyword)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Builds one IconAndText per entry of sharePackages, in that list's order. Each entry is
     * compared for equality with a resolved activity's class name, and only the first match is
     * used. Entries with no installed activity are skipped, and a repeated entry yields a repeated
     * tab.
     */
    public static List<IconAndText> loadShareTargets(final Context context, final List<String> sharePackages) {
        List<IconAndText> shapeTabs = new ArrayList<IconAndText>();
        if (sharePackages.isEmpty()) {
            return shapeTabs;
        }
        Intent sendIntent = createSendIntent(1);
        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolves = pm.queryIntentActivities(sendIntent, 0);
        if (resolves.isEmpty()) {
            return shapeTabs;
        }

        for (String pack : sharePackages) {
            for (ResolveInfo info : resolves) {
                if (info.activityInfo.name.equals(pack)) {
                    IconAndText tab = new IconAndText(context);
                    ShareApp shareApp = ShareApp.fromPackage(info.activityInfo);
                    MemoryTag tag = new MemoryTag();
                    tag.packageName = info.activityInfo.packageName;
                    tag.activityName = info.activityInfo.name;
                    // The message is fixed here and is what shareImagesToTarget later sends.
                    tag.message = shareApp.getShareText(context);
                    String shareTitle = ICON_TAB + "package:" + tag.packageName + " activity:" + tag.activityName;
                    tab.setTag(tag);
                    tab.setText(info.loadLabel(pm));
                    tab.setImageDrawable(info.loadIcon(pm));
                    shapeTabs.add(tab);
                    break;
                }
            }
        }
        return shapeTabs;
    }

    public static void shareImageToTarget(Activity activity, String path, IconAndText target) {
        List<String> paths = new ArrayList<String>();
        paths.add(path);
        shareImagesToTarget(activity, paths, target);
    }

    /**
     * Sends the plain message stored in the tag, not count text.
     */
    public static void shareImagesToTarget(Activity activity, List<String> paths, IconAndText target) {

        int size = paths.size();
        // The paths must not be empty, because createSendIntent needs a size of at least 1.
        Intent intent = createSendIntent(size);
        MemoryTag tag = (MemoryTag) target.getTag();
        intent.setComponent(new ComponentName(tag.packageName, tag.activityName));
        intent.putExtra(Intent.EXTRA_TEXT, tag.message);

        if (paths.size() > 1) {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            for (String path : paths) {
                uris.add(Uri.parse(FileUris.toFileUri(path)));
            }

            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else if (paths.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FileUris.toFileUri(paths.get(0))));
        }

        // If the activity cannot be started, the exception is dropped and nothing happens.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

}
