/*
 * Sticky service that starts AccessoryService whenever a user is switched to the foreground. Its
 * receiver is registered in onCreate and unregistered in onDestroy, so those two calls must stay
 * paired.
 */
package com.velnenor.hostapp.bsp60.accessory.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Background service that starts the accessory service
 * when a user is switched to foreground.
 */
public class RegisterService extends Service {

    /* package */ static final Class logTag = RegisterService.class;

    /**
     * Holds this service so the receiver can start AccessoryService through its application
     * context.
     */
    private BroadcastReceiver userForegroundReceiver =
            new UserForegroundReceiver(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.USER_FOREGROUND");
        registerReceiver(userForegroundReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(userForegroundReceiver);
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which
        // re-registers the receiver.
        return START_STICKY;
    }
}
