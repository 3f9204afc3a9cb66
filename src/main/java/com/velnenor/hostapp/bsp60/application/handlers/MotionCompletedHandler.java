/*
 * Forwards motion reports from the accessory to the extension screen they belong to. The report's
 * enum type is mapped to a fixed integer and packed into a Bundle under "motion_type". The Bundle
 * is sent as message code 26 to the screen found from the AppId decoded out of the report's value.
 * Unknown types are logged and dropped, and reports whose screen is not found are dropped
 * silently.
 */
package com.velnenor.hostapp.bsp60.application.handlers;

import android.os.Bundle;
import android.os.Message;

import com.velnenor.hostapp.bsp60.accessory.MessageListener;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.MotionReport;
import com.velnenor.hostapp.bsp60.extension.AppId;
import com.velnenor.hostapp.bsp60.extension.AppScreen;
import com.velnenor.hostapp.bsp60.extension.ScreenManager;
import com.velnenor.logging.Logger;

/**
 * Handler for motion completed messages received from accessory.
 */

public class MotionCompletedHandler implements MessageListener {

    private static final Class TAG = MotionCompletedHandler.class;

    private final ScreenManager extensions;

    public MotionCompletedHandler(ScreenManager extensions) {
        this.extensions = extensions;
    }

    @Override
    public final void onMessage(AccessoryMessage message) {
        if (message.hasAlarm()) {
            MotionReport motionCompleted = message.alarm;
            int type;
            // These integers, 0 to 10, are the values placed in the bundle, so renumbering a case
            // changes what the receiving screen sees.
            switch (motionCompleted.type) {
                case MOTION_TYPE_INITIALIZING:
                    type = 0;
                    break;
                case MOTION_TYPE_START:
                    type = 1;
                    break;
                case MOTION_TYPE_LISTENING:
                    type = 2;
                    break;
                case MOTION_TYPE_THINKING:
                    type = 3;
                    break;
                case MOTION_TYPE_TALKING:
                    type = 4;
                    break;
                case MOTION_TYPE_NOT_RECOGNIZED:
                    type = 5;
                    break;
                case MOTION_TYPE_ERROR:
                    type = 6;
                    break;
                case MOTION_TYPE_WAITING:
                    type = 7;
                    break;
                case MOTION_TYPE_DONE:
                    type = 8;
                    break;
                case MOTION_TYPE_TALKING_QUESTION:
                    type = 9;
                    break;
                case MOTION_TYPE_CUE:
                    type = 10;
                    break;
                // Any type not listed here, including newly added enum constants, stops handling
                // before a Bundle is built or a screen is looked up.
                default:
                    Logger.logError(TAG, "Skipped handling motion completed from accessory.");
                    return;
            }

            Bundle bundleMod = new Bundle();
            bundleMod.putInt("motion_type", type);
            AppId appId = new AppId(motionCompleted.value);
            // A null result means no registered screen for this id, and the motion report is then
            // discarded.
            AppScreen screen = extensions.findScreen(appId);
            if (screen != null) {
                // Message code 26: motion completed.
                Message msg = Message.obtain(null, 26,
                        bundleMod);
                // Message.obtain is given no target Handler, so delivery relies on dispatchMessage
                // being called on the screen directly. The Bundle travels as the message's obj,
                // not as its data.
                screen.dispatchMessage(msg);
            }
        }
    }
}
