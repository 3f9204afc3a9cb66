/*
 * Forwards each message the connection's handler receives to the screen's listeners, naming the
 * screen as their source.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.os.Message;

final class ScreenMessageHandler implements MessageCallback {

    final AppScreen screen;

    ScreenMessageHandler(AppScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onMessage(Message msg) {
        screen.listenerHolder.notifyMessage(screen, msg);
    }
}
