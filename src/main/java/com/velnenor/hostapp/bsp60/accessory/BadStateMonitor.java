package com.velnenor.hostapp.bsp60.accessory;

import android.os.Handler;

import com.dorrotra.runtime.MissingFieldsException;
import com.velnenor.hostapp.bsp60.charging.EmptyMessage;
import com.velnenor.hostapp.bsp60.charging.EmptyMessageBuilder;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

public class BadStateMonitor implements MessageListener {

    static final Class TAG = BadStateMonitor.class;
    final Accessory connection;
    StateCheckListener callback;
    /**
     * This handler is bound to the creating thread's looper, so the monitor must be built on a
     * looper thread.
     */
    Handler handler = new Handler();
    Runnable timeoutTask = new TimeoutTask(this);

    public BadStateMonitor(Accessory accessory) {
        this.connection = accessory;
    }

	/**
	 * One-shot: the callback is cleared, so only the first of timeout or reply is reported.
	 */
	void notifyResult(StateCheckResult result) {
        if (callback != null) {
            callback.onStateChecked(result);
            callback = null;
        }
    }

    public void startMonitoring() {
        // Cancelling first means a restart never leaves two timeouts pending. 30000 ms gives the
        // accessory 30 s to answer.
        cancelTimeout();
        handler.postDelayed(timeoutTask, 30000);
        EmptyMessage.newBuilder();
        EmptyMessage emptyMessage = EmptyMessageBuilder.newMessage();
        // The message must be initialized before it is sent.
        boolean initialized = true;
        // A value of -1 counts as initialized and is cached as 1. Any value other than -1 or 1
        // throws.
        byte initializedState = emptyMessage.memoizedIsInitialized;
        if (initializedState != -1) {
            if (initializedState != 1) {
                initialized = false;
            }
        }
        else {
            emptyMessage.memoizedIsInitialized = 1;
        }
        if (!initialized) {
            throw new MissingFieldsException();
        }
        AccessoryMessage motionData = AccessoryMessage.newBuilder().setEmptyMessage(emptyMessage).build();
        connection.send(motionData);
    }

    final void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    public final void stopMonitoring() {
        cancelTimeout();
        callback = null;
    }

    @Override
    public final void onMessage(AccessoryMessage motionData) {
        // Only messages with a tip count, and only while a check is pending.
        if (callback != null && motionData.hasTip()) {
            cancelTimeout();
            notifyResult(StateCheckResult.NO_BAD_STATE_DETECTED);
        }
    }
}
