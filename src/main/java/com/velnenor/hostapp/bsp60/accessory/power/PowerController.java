package com.velnenor.hostapp.bsp60.accessory.power;

/**
 * Source of the accessory's power state.
 */
public interface PowerController {

    void addListener(PowerListener listener);

    void removeListener(PowerListener listener);

    PowerState getState();
}
