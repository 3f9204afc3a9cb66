package com.velnenor.hostapp.bsp60.accessory;

final class FotaResultListener implements UpdateResultListener {

    final AccessoryConnection connection;

    FotaResultListener(AccessoryConnection connection) {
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
