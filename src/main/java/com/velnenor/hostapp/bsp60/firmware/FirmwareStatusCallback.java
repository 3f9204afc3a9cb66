package com.velnenor.hostapp.bsp60.firmware;

import com.velnenor.events.Listener;

/**
 * Interface for listening on {@link FirmwareStatusTracker} callback events.
 */
public interface FirmwareStatusCallback
        extends Listener {
}
