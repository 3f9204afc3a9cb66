package com.velnenor.hostapp.bsp60.firmware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BroadcastReceiver to receive the results of a firmware update.
 */
final class FotaActivityReceiver extends BroadcastReceiver {
    final FotaActivity activity;

    FotaActivityReceiver(FotaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Delegates everything to handleIntent of the activity this receiver was created for.
        activity.handleIntent(intent);
    }
}
