package com.velnenor.hostapp.bsp60.firmware;

import com.velnenor.events.Listener;

/**
 * Listener interface for notifying about Firmware updates
 */
public interface FirmwareUpdateListener extends Listener {
}
