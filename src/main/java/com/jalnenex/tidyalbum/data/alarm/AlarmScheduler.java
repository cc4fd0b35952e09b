/*
 * Schedules and cancels one repeating broadcast to TidyAlbumAlarmReceiver through AlarmManager.
 * Both methods build the same Intent action and request code 0, so cancelAlarm matches the
 * PendingIntent that scheduleAlarm registered, and scheduling again replaces the earlier alarm
 * instead of adding a second one.
 */
package com.jalnenex.tidyalbum.data.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public final class AlarmScheduler {

    private final Context context;

    public AlarmScheduler(Context context) {
        this.context = context;
    }

    public final void scheduleAlarm(String type) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, TidyAlbumAlarmReceiver.class);
        alarmIntent.setAction("com.jalnenex.tidyalbum.data.alarm");
        PendingIntent alarmJob = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        // Default of three hours; only "ut" changes it, to twelve hours, and any other type,
        // including null, keeps three.
        long interval = AlarmManager.INTERVAL_HOUR * 3;
        if ("np".equalsIgnoreCase(type)) {
            interval = AlarmManager.INTERVAL_HOUR * 3;
        } else if ("ut".equalsIgnoreCase(type)) {
            interval = AlarmManager.INTERVAL_HOUR * 12; //Two times per Day
        }
        // The first trigger is the current elapsed time, so the receiver runs almost at once;
        // ELAPSED_REALTIME does not wake a sleeping device.
        alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), interval, alarmJob);
    }

    public final void cancelAlarm() {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, TidyAlbumAlarmReceiver.class);
        alarmIntent.setAction("com.jalnenex.tidyalbum.data.alarm");
        PendingIntent alarmJob = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        alarmMgr.cancel(alarmJob);
    }
}
