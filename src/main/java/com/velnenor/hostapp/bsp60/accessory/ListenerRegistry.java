package com.velnenor.hostapp.bsp60.accessory;

import com.velnenor.hostapp.bsp60.accessory.power.BasePowerController;
import com.velnenor.hostapp.bsp60.accessory.power.PowerState;

final class ListenerRegistry extends BasePowerController {

    final AccessoryWrapper wrapper;

    ListenerRegistry(AccessoryWrapper acc) {
        super();
        this.wrapper = acc;
    }

    @Override
    public PowerState getState() {
        // Always read live from the wrapped accessory instead of from a stored state.
        return wrapper.accessory.getState();
    }
}
