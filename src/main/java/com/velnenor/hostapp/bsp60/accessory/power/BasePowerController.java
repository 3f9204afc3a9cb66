package com.velnenor.hostapp.bsp60.accessory.power;

import com.velnenor.events.EventBus;

/**
 * Keeps the last power state and delivers each new one to the listeners on the main thread.
 */
public class BasePowerController implements PowerController {

    private final EventBus listeners = new EventBus();
    private PowerState state = PowerState.DISCONNECTED;

    public BasePowerController() {
    }

    @Override
    public void addListener(PowerListener listener) {
        listeners.register(listener);
    }

    @Override
    public void removeListener(PowerListener listener) {
        listeners.unregister(listener);
    }

    @Override
    public PowerState getState() {
        return state;
    }

    public void setState(PowerState state) {
        this.state = state;
        listeners.post(state);
    }
}
