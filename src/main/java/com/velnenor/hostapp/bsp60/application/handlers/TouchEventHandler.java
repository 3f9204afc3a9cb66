/*
 * Turns accessory touch events into messages for the owning extension screen. Each recognised
 * touch code is mapped to an integer from 0 to 5 and bundled under "tap_code" along with a
 * "timestamp". The message is dispatched as code 7 to the screen found from the AppId decoded from
 * the event's value.
 */
package com.velnenor.hostapp.bsp60.application.handlers;

import android.os.Bundle;
import android.os.Message;

import com.velnenor.hostapp.bsp60.accessory.MessageListener;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.TouchEvent;
import com.velnenor.hostapp.bsp60.extension.AppId;
import com.velnenor.hostapp.bsp60.extension.AppScreen;
import com.velnenor.hostapp.bsp60.extension.ScreenManager;

/**
 * Handler of touch event messages.
 */

public class TouchEventHandler implements MessageListener {

    private static final Class TAG = TouchEventHandler.class;

    private final ScreenManager extensions;

    public TouchEventHandler(ScreenManager extensions) {
        this.extensions = extensions;
    }

    @Override
    public final void onMessage(AccessoryMessage message) {
        if (message.hasDevice()) {
            TouchEvent device = message.device;
            int code;
            // The four LED positions map to 0 to 3 and the two ears to 4 and 5, so for example
            // TOUCH_CODE_EAR_LEFT becomes 4.
            switch (device.code) {
                case TOUCH_CODE_LED_UPPER_LEFT:
                    code = 0;
                    break;
                case TOUCH_CODE_LED_LOWER_LEFT:
                    code = 1;
                    break;
                case TOUCH_CODE_LED_UPPER_RIGHT:
                    code = 2;
                    break;
                case TOUCH_CODE_LED_LOWER_RIGHT:
                    code = 3;
                    break;
                case TOUCH_CODE_EAR_LEFT:
                    code = 4;
                    break;
                case TOUCH_CODE_EAR_RIGHT:
                    code = 5;
                    break;
                // Unrecognised codes are dropped without any log and before a screen is looked up.
                default:
                    return;
            }
            // Package code in a bundle and send a message to extension
            Bundle bundleMod = new Bundle();
            bundleMod.putInt("tap_code", code);
            // The timestamp is wall-clock time taken when the host handles the message, so it
            // marks receipt rather than the touch itself and can jump if the device clock changes.
            bundleMod.putLong("timestamp",
                    System.currentTimeMillis());
            AppId appId = new AppId(device.value);
            AppScreen screen = extensions.findScreen(appId);
            if (screen != null) {
                // Message code 7: touch event.
                Message msg = Message.obtain(null, 7, bundleMod);
                screen.dispatchMessage(msg);
            }
        }
    }
}
