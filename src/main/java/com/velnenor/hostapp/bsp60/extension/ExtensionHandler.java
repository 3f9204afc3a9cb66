/*
 * An Android Handler that forwards each received Message to its MessageCallback, but only when
 * message.obj is non-null and a callback has been assigned.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class ExtensionHandler extends Handler {

    private static final Class TAG = ExtensionHandler.class;

    /**
     * Package-private and left null here; while it is null, every message is dropped.
     */
    MessageCallback callback;

    @Override
    public void handleMessage(final Message message) {
        final Bundle extras = (Bundle) message.obj;
        if (extras == null) {
            // messages without data are ignored
        } else if (this.callback != null) {
            this.callback.onMessage(message);
        }
    }
}
