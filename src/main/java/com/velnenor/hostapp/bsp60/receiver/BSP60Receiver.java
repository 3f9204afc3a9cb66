package com.velnenor.hostapp.bsp60.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnenor.hostapp.bsp60.accessory.service.RegisterService;

/**
 * Broadcast receiver which starts {@link RegisterService} upon receiving
 * certain Broadcasts.
 */
public class BSP60Receiver extends BroadcastReceiver {

    private static final Class selfClass = BSP60Receiver.class;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or intent makes the broadcast a no-op, so the service is not started.
        if (context == null || intent == null) {
            return;
        }
        // Just start the RegisterService before we start doing any operations.
        Intent startServiceIntent = new Intent(context, RegisterService.class);
        // The service is started through the application context. If that context is null, the
        // broadcast is dropped without starting anything.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            applicationContext.startService(startServiceIntent);
        }
    }
}
