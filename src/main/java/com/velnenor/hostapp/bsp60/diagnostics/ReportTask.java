package com.velnenor.hostapp.bsp60.diagnostics;

import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.StatusRequest;
import com.velnenor.hostapp.bsp60.charging.StatusRequestBuilder;

/**
 * Periodic reporting task
 *
 */
final class ReportTask implements Runnable {

    final ReportManager owner;

    ReportTask(ReportManager manager) {
        owner = manager;
    }

    /**
     * Runs on the handler's thread. If the accessory is not connected, nothing is sent and no next
     * run is posted, so reporting stays stopped until a later connect schedules it again.
     */
    @Override
    public final void run() {

        // only send if connected
        if (owner.accessory.isConnected()) {

            // send message to request status
            StatusRequest.newBuilder();
            StatusRequest statusRequest = StatusRequestBuilder.build();
            // fail if the message is not initialized
            boolean initialized = true;
            byte isInitialized = statusRequest.memoizedIsInitialized;
            if (isInitialized != -1) {
                initialized = isInitialized == 1;
            } else {
                statusRequest.memoizedIsInitialized = 1;
            }
            if (!initialized) {
                throw new com.dorrotra.runtime.MissingFieldsException();
            }
            AccessoryMessage motionData = AccessoryMessage.newBuilder().setStatusRequest(statusRequest).build();
            owner.accessory.send(motionData);

            // schedule next report in fixed intervals, timed from when
            // this task initially was started (and not when finished).
            owner.handler.postDelayed(owner.reportTask, ReportManager.DIAGNOSTICS_DELAY);
            // Lets a reconnect within the interval wait only for the remainder.
            owner.lastReportTime = System.currentTimeMillis();
        }
    }
}
