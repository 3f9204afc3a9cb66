package com.velnenor.hostapp.bsp60.accessory.power;

import com.velnenor.events.Listener;

/**
 * Listener notified with a {@link PowerState} whenever the accessory's power state changes.
 */
public interface PowerListener extends Listener {
}
