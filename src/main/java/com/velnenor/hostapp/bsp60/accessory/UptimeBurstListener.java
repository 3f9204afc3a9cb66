package com.velnenor.hostapp.bsp60.accessory;

/**
 * Hears whether the last message of the uptime burst was written, and then reconnects.
 */
final class UptimeBurstListener implements UpdateResultListener {

    final AccessoryConnection connection;

    UptimeBurstListener(AccessoryConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onEvent(Object event) {
        UpdateResult result = (UpdateResult) event;
        // Reconnects only on SUCCEEDED. FAILED leaves the connection as it is.
        if (result == UpdateResult.SUCCEEDED) {
            connection.connect();
        }
    }
}
