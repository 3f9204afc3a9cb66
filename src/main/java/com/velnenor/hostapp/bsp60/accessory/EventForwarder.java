package com.velnenor.hostapp.bsp60.accessory;

import com.velnenor.hostapp.bsp60.accessory.power.PowerListener;
import com.velnenor.hostapp.bsp60.accessory.power.PowerState;

final class EventForwarder implements PowerListener {

    final AccessoryWrapper wrapper;

    EventForwarder(AccessoryWrapper acc) {
        this.wrapper = acc;
    }

    @Override
    public void onEvent(Object event) {
        PowerState pe = (PowerState) event;
        // Non-PowerState events fail the cast. Each state is handed to the wrapper's registry.
        wrapper.listenerRegistry.setState(pe);
    }
}
