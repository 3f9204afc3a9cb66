package com.velnenor.hostapp.bsp60.accessory;

public enum UpdateResult {

    /**
     * FotaResultListener takes no action on this value.
     */
    FAILED,

    SUCCEEDED
}
