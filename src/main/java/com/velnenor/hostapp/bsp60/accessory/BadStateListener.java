package com.velnenor.hostapp.bsp60.accessory;

import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.UptimeMessage;

final class BadStateListener implements StateCheckListener {

    final AccessoryConnection connection;

    BadStateListener(AccessoryConnection owner) {
        this.connection = owner;
    }

    @Override
    public void onStateChecked(StateCheckResult result) {
        // If no bad state is found, a firmware update is requested. If a bad state is found, the
        // uptime burst is sent.
        if (result == StateCheckResult.NO_BAD_STATE_DETECTED) {
            connection.requestAutomaticUpdate();
        }
        else {
            sendUptimeMessages();
        }
    }

    private void sendUptimeMessages() {
        // Sends a burst of uptime messages; only the last one reports its result.
        UptimeMessage uptime = UptimeMessage.newBuilder().setUptime(-1L).build();
        AccessoryMessage motionData = AccessoryMessage.newBuilder().setUptime(uptime).build();
        // 1000 sends without a callback plus one with it makes 1001 identical messages.
        for(int i = 0; i < 1000; i++) {
            connection.sendWithCallback(motionData, null);
        }
        connection.sendWithCallback(motionData, new UptimeBurstListener(connection));
    }

}
