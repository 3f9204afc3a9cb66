package com.velnenor.hostapp.bsp60.application;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velnenor.hostapp.bsp60.accessory.UpdateController;

/**
 * Sync time on phone time/timezone/date change or once every hour.
 */
public class HourlyTimeSync {

    private static final Class classTag = HourlyTimeSync.class;

    private final Context context;
    final UpdateController accessory;
    private boolean started;

    /**
     * A single receiver instance, so stop() unregisters the same object that start() registered.
     */
    private BroadcastReceiver timeChangeReceiver = new TimeSyncReceiver(this);

    /**
     * Constructor of a new HourlyTimeSync.
     *
     * @param context The context used to register the receiver and the alarm.
     * @param accessory The controller that is asked to sync the time.
     */
    public HourlyTimeSync(Context context, UpdateController accessory) {
        this.context = context;
        this.accessory = accessory;
    }

    private PendingIntent createSyncIntent() {
        // The same action, request code and flags each time give an equal PendingIntent, so cancel
        // in stop() matches the alarm set in start().
        Intent intent = new Intent("hourly_time_sync");
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Attach to Android for system broadcasts and start the timer.
     **/
    public final synchronized void start() {
        // Repeated start calls do nothing. The flag also keeps stop from unregistering a receiver
        // that was never registered.
        if (started) {
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction("hourly_time_sync");
        context.registerReceiver(timeChangeReceiver, intentFilter);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final long interval = AlarmManager.INTERVAL_HOUR;
        // The alarm first fires about an hour from now, then roughly hourly, waking the device.
        // The same action is in the receiver's filter.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + interval, interval, createSyncIntent());
        started = true;
    }

    /**
     * Detach from Android system broadcasts and stop the timer.
     **/
    public final synchronized void stop() {
        if (!started) {
            return;
        }

        context.unregisterReceiver(timeChangeReceiver);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createSyncIntent());
        started = false;
    }

}
