package com.velnenor.hostapp.bsp60.accessory;

final class StateForwarder implements ConnectionStateListener {

    final AccessoryWrapper wrapper;

    StateForwarder(AccessoryWrapper acc) {
        this.wrapper = acc;
    }

    @Override
    public void onConnected(Accessory accessory) {
        // Listeners receive the wrapper, not the wrapped accessory, as the event source.
        wrapper.notifyConnected();
    }

    @Override
    public void onDisconnected(Accessory accessory) {
        wrapper.notifyDisconnected();
    }
}
