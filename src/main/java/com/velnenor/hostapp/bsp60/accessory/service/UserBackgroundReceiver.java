/*
 * Stops AccessoryService when its user moves to the background, by posting a StopServiceTask to
 * the service handler.
 */
package com.velnenor.hostapp.bsp60.accessory.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserBackgroundReceiver extends BroadcastReceiver {

    final AccessoryService service;

    UserBackgroundReceiver(AccessoryService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            // The 200 ms delay makes the stop run on the handler after onReceive has returned.
            service.handler.postDelayed(new StopServiceTask(service), 200);
        }
    }
}
