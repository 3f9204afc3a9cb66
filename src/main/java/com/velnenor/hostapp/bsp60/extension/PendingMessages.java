package com.velnenor.hostapp.bsp60.extension;

import android.os.Message;

/**
 * One-shot listener holding messages that were queued while the connection wasn't ready.
 */
final class PendingMessages implements ExtensionEventListener {

    final AppScreen screen;
    final Message[] messages;

    PendingMessages(AppScreen screen, Message[] messages) {
        this.screen = screen;
        this.messages = messages;
    }

    /**
     * Incoming extension messages are ignored here; only readiness matters.
     */
    @Override
    public final void handleMessage(AppScreen screen, Message msg) {
    }

    @Override
    public final void onReady() {
        for (Message message : this.messages) {
            screen.dispatchMessage(message);
        }

        // the queued messages are delivered, this one-shot listener is done
        screen.listenerHolder.listeners.remove(this);
        if (screen.state == ScreenState.STARTED || screen.state == ScreenState.STARTING) {
            return;
        }
        // screen not running: post the connection's delayed task
        screen.connection.handler.postDelayed(screen.connection.unbindTask, 60000L);
    }
}
