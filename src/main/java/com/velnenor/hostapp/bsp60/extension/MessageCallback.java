/*
 * Receives Messages that ExtensionHandler forwards when their obj holds data.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.os.Message;

public interface MessageCallback {
    void onMessage(Message message);
}
