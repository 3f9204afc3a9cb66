package com.velnenor.hostapp.bsp60.accessory;

import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

final class MessageForwarder implements MessageListener {

    final AccessoryWrapper wrapper;

    MessageForwarder(AccessoryWrapper accessory) {
        this.wrapper = accessory;
    }

    @Override
    public void onMessage(AccessoryMessage data) {
        // Re-delivers each message from the wrapped accessory to the wrapper's message listeners.
        wrapper.notifyMessage(data);
    }
}
