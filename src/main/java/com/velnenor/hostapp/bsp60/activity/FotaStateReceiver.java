/*
 * Broadcast receiver that hands each non-null firmware update intent to SetupActivity's static
 * handler, along with the setup activity it was built with.
 */
package com.velnenor.hostapp.bsp60.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FotaStateReceiver extends BroadcastReceiver {
    final SetupActivity activity;

    FotaStateReceiver(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            SetupActivity.onFirmwareUpdateIntent(activity, intent);
        }
    }
}
