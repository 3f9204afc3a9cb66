package com.velnenor.hostapp.bsp60.accessory;

import com.velnenor.hostapp.bsp60.charging.MotionData;

final class MessageForwarder implements MessageListener {

    final AccessoryWrapper wrapper;

    MessageForwarder(AccessoryWrapper accessory) {
        this.wrapper = accessory;
    }

    @Override
    public void onMessage(MotionData data) {
        // Re-delivers each message from the wrapped accessory to the wrapper's message listeners.
        wrapper.notifyMessage(data);
    }
}
