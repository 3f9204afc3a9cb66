/*
 * Starts AccessoryService through the RegisterService application context when a USER_FOREGROUND
 * broadcast arrives.
 */
package com.velnenor.hostapp.bsp60.accessory.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserForegroundReceiver extends BroadcastReceiver {

    final RegisterService service;

    UserForegroundReceiver(RegisterService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null context or intent is ignored, and the action is checked again so that only
        // USER_FOREGROUND starts the service.
        if (context != null && intent != null) {
            if ("android.intent.action.USER_FOREGROUND".equals(intent.getAction())) {
                Intent i = new Intent(context,AccessoryService.class);
                service.getApplicationContext().startService(i);
            }
        }
    }
}
