/*
 * Broadcast receiver that HourlyTimeSync registers for time, timezone and hourly alarm broadcasts;
 * every broadcast, whatever its action, asks the owner's UpdateController to send the time.
 */
package com.velnenor.hostapp.bsp60.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeSyncReceiver extends BroadcastReceiver {
    final HourlyTimeSync owner;

    TimeSyncReceiver(HourlyTimeSync owner) {
        super();
        this.owner = owner;
        return;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.owner.accessory.sendTime();
        return;
    }
}
