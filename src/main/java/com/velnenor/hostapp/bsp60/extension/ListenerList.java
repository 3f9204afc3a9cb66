/*
 * Holds the extension event listeners of one screen and fans onReady and incoming messages out to
 * each of them.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class ListenerList {
    List listeners;

    ListenerList() {
        // Copy-on-write lets a PendingMessages remove itself during notifyListeners without
        // breaking the loop.
        listeners = new CopyOnWriteArrayList();
    }

    public final void notifyListeners() {
        for (ExtensionEventListener listener : (List<ExtensionEventListener>) listeners) {
            listener.onReady();
        }
    }

    public final void notifyMessage(AppScreen source, Message msg) {
        for (ExtensionEventListener listener : (List<ExtensionEventListener>) listeners) {
            listener.handleMessage(source, msg);
        }
    }
}
