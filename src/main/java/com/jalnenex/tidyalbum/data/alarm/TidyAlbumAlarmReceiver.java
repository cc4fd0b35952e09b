/*
 * Handles the repeating alarm broadcast by reading the alarm preferences, counting photos in
 * AlbumDatabase and posting a notification that opens AlbumsActivity_. Nothing happens unless
 * "alarm.use" equals "y" ignoring case; "alarm.type" then picks which count is computed and which
 * plural text is shown. AlbumDatabase is initialized on demand because the receiver can run before
 * anything else has set it up.
 */
package com.jalnenex.tidyalbum.data.alarm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.jalnenex.tidyalbum.R;
import com.jalnenex.tidyalbum.data.AppPreferences;
import com.jalnenex.tidyalbum.data.cursor.AlbumDatabase;
import com.jalnenex.tidyalbum.ui.AlbumsActivity_;
import com.jalnenex.tidyalbum.util.StringUtils;

import java.util.Map;

public class TidyAlbumAlarmReceiver extends BroadcastReceiver {

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including one from a null settings map, is caught and dropped, so a
        // failed run simply posts nothing until the next alarm.
        try {
            Map<String, String> alarmSettings = AppPreferences.getAlarmSettings(context);
            String useAlarm = alarmSettings.get("alarm.use");
            String alarmType = alarmSettings.get("alarm.type");
            if ("y".equalsIgnoreCase(useAlarm)) {
                if (!AlbumDatabase.initialized) {
                    AlbumDatabase.init(context);
                }

                if ("np".equalsIgnoreCase(alarmType)) {
                    // Count of all media minus the count returned for a null status, e.g. 120
                    // media and 100 counted gives 20; zero or a negative result posts nothing.
                    int untidyCount = AlbumDatabase.getMediaCount() - AlbumDatabase.countMsPhotosByStatus(null);
                    if (untidyCount > 0) {
                        Intent notifyIntent = new Intent(context, AlbumsActivity_.class);
                        notifyIntent.putExtra("toRollUntidy", true);
                        // CLEAR_TOP brings an existing AlbumsActivity_ in the task to the front,
                        // finishing the activities above it, instead of stacking another one.
                        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notifyIntent, 0);
                        String appName = context.getResources().getString(R.string.app_name);
                        // The plural form is chosen by the raw count, while the displayed number
                        // is the StringUtils-formatted string passed as the format argument.
                        String quantityStr = context.getResources().getQuantityString(R.plurals.notofication_newphotos, untidyCount, StringUtils.formatNumber(untidyCount));
                        Notification notification = (new NotificationCompat.Builder(context)).setContentTitle(appName)
                                .setContentText(quantityStr).setSmallIcon(R.drawable.ic_launcher).setContentIntent(contentIntent).getNotification();
                        // ONLY_ALERT_ONCE stops sound or vibration when the notification is
                        // replaced, and AUTO_CANCEL removes it once tapped.
                        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;

                        NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Id 0 is shared by both branches, so each post replaces the previous
                        // notification rather than adding a new one.
                        notifyMgr.notify(0, notification);
                    }

                } else if ("ut".equalsIgnoreCase(alarmType)) {
                    int allItemCount = AlbumDatabase.countAlbumPhotos();
                    // Here the count is the null-status count minus the album photo count, e.g.
                    // 100 minus 80 gives 20.
                    int untidyCount = AlbumDatabase.countMsPhotosByStatus(null) - allItemCount;
                    if (untidyCount > 0) {
                        Intent notifyIntent = new Intent(context, AlbumsActivity_.class);
                        notifyIntent.putExtra("toRollUntidy", true);
                        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notifyIntent, 0);
                        String appName = context.getResources().getString(R.string.app_name);
                        String quantityStr = context.getResources().getQuantityString(R.plurals.notofication_untidyphotos, untidyCount, StringUtils.formatNumber(untidyCount));
                        Notification notification = (new NotificationCompat.Builder(context))
                                .setContentTitle(appName).setContentText(quantityStr).setSmallIcon(R.drawable.ic_launcher).setContentIntent(contentIntent).getNotification();
                        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;

                        NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notifyMgr.notify(0, notification);
                    }
                }
            }

        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
