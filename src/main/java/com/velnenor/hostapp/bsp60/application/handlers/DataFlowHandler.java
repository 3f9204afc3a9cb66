/*
 * Processes acknowledgements for the single pending payload held on the shared ScreenManager. The
 * acknowledged count in the message's width advances completedCount. Once every sent payload is
 * acknowledged, the pending payload is numbered and sent. All counters and the pending slot are
 * changed under the ScreenManager's monitor, and the send happens after the lock is released.
 */
package com.velnenor.hostapp.bsp60.application.handlers;

import android.os.SystemClock;

import com.velnenor.hostapp.bsp60.accessory.MessageListener;
import com.velnenor.hostapp.bsp60.charging.Dimensions;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.extension.ScreenManager;

/**
 * Handler for data flow messages.
 */

public class DataFlowHandler implements MessageListener {

    private static final Class TAG = DataFlowHandler.class;

    private final ScreenManager extensions;

    public DataFlowHandler(ScreenManager extensions) {
        this.extensions = extensions;
    }

    @Override
    public final void onMessage(AccessoryMessage message) {
        if (message.hasTranslation()) {
            Dimensions xlateMessage = message.translation;
            ScreenManager destination = extensions;
            int newcount = xlateMessage.width;
            byte[] nextPayload;
            int msgCode;
            int msgIdx = 0;
            synchronized (destination) {
                // completedCount only moves forward: a stale ack of 1 when it is already 2 leaves
                // it at 2.
                if (destination.completedCount < newcount) {
                    destination.completedCount = newcount;
                }
                // Earlier payloads are still unacknowledged, for example sentCount 3 with
                // completedCount 2, so the pending slot is left for a later ack.
                if (destination.completedCount < destination.sentCount) {
                    nextPayload = null;
                    msgCode = 0;
                } else {
                    // Prepare for new messages.
                    nextPayload = destination.pendingPayload;
                    msgCode = destination.pendingCode;
                    destination.pendingPayload = null;
                    destination.pendingCode = 0;
                }
                if (nextPayload != null) {
                    // Example: with completedCount and sentCount both 3, msgIdx becomes 4, which
                    // is also the new sentCount.
                    msgIdx = destination.sentCount + 1;
                    destination.sentCount = msgIdx;
                    destination.lastSendTime = SystemClock.elapsedRealtime();
                }
            }
            if (nextPayload != null) {
                // The payload and msgIdx were captured inside the lock, so the send runs without
                // holding it.
                destination.sendPayload(msgCode, msgIdx, nextPayload);
            }
        }
    }
}
