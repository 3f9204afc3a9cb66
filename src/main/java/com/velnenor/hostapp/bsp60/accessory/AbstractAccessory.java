package com.velnenor.hostapp.bsp60.accessory;

import android.os.Bundle;
import android.os.Message;

import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Common code for all implementations of {@link Accessory}
 *
 */
public abstract class AbstractAccessory implements Accessory {

    private final List stateListeners;
    private final List messageListeners;

    public AbstractAccessory() {
        // Copy-on-write lists let listeners add or remove themselves during notification.
        stateListeners = new CopyOnWriteArrayList();
        messageListeners = new CopyOnWriteArrayList();
    }

    @Override
    public final synchronized void addStateListener(ConnectionStateListener listener) {
        // Null and duplicate listeners are ignored, so each listener is notified at most once per
        // event.
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    @Override
    public final void addMessageListener(MessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    @Override
    public final synchronized void removeStateListener(ConnectionStateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public final void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Delivers on the caller's thread while holding this object's lock.
     */
    public final synchronized void notifyMessage(AccessoryMessage motionData) {
        for (MessageListener l : (List<MessageListener>) messageListeners) {
            l.onMessage(motionData);
        }
    }

    @Override
    public final boolean isConnected() {
        int currentState = getConnectionState();
        return currentState == AccessoryState.CONNECTED;
    }

    public final synchronized void notifyConnected() {
        for (ConnectionStateListener stateListener : (List<ConnectionStateListener>) stateListeners) {
            // Listeners receive this object as the source, which for AccessoryWrapper is the
            // wrapper.
            stateListener.onConnected(this);
        }
    }

    public final synchronized void notifyDisconnected() {
        for (ConnectionStateListener stateListener : (List<ConnectionStateListener>) stateListeners) {
            stateListener.onDisconnected(this);
        }
    }

    @Override
    public final Message getAccessoryInfoMessage() {
        Bundle info = new Bundle();
        info.putInt("accessory_connection_status", isConnected() ? 1 : 0);
        info.putString("accessory_bluetooth_address", getBluetoothAddress());
        return Message.obtain(null, 8, info);
    }
}
