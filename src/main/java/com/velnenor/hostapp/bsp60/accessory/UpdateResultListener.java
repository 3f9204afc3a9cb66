package com.velnenor.hostapp.bsp60.accessory;

import com.velnenor.events.Listener;

/**
 * Listener notified with an {@link UpdateResult}.
 */
public interface UpdateResultListener extends Listener {
}
