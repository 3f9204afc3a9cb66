/*
 * Runs on the background handler thread that TabbedActivity creates, whose onResume sends message
 * 1 once setup steps are past. The accessory is started only from the STOPPED state, so repeated
 * resumes leave an accessory that is already running alone.
 */
package com.velnenor.hostapp.bsp60.activity;

import android.os.Handler;
import android.os.Message;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.AccessoryState;

/**
 * Handler callback that starts the accessory, if it is stopped, when it receives message 1.
 */
final class AccessoryMessageCallback implements Handler.Callback {

    final TabbedActivity activity;

    AccessoryMessageCallback(TabbedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                final SetupHost app = (SetupHost) activity.getApplication();
                final Accessory accessory = app.getAccessory();
                if (accessory != null && accessory.getConnectionState() == AccessoryState.STOPPED) {
                    accessory.start();
                }

                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }
}
