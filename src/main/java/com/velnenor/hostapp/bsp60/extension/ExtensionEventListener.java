/*
 * Callbacks for readiness and for Messages coming from an AppScreen.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.os.Message;

public interface ExtensionEventListener {
    void onReady();

    void handleMessage(AppScreen appScreen, Message message);
}
