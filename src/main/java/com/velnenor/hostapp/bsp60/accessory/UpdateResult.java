package com.velnenor.hostapp.bsp60.accessory;

public enum UpdateResult {

    /**
     * UptimeBurstListener takes no action on this value.
     */
    FAILED,

    SUCCEEDED
}
