package com.velnenor.hostapp.bsp60.accessory;

/**
 * Possible results when checking the state
 * of the accessory.
 *
 */
public enum StateCheckResult {

    /**
     * Reported when 30 s pass without a message that has a tip.
     */
    BAD_STATE_DETECTED,

    /**
     * Reported when a message with a tip arrives before the timeout.
     */
    NO_BAD_STATE_DETECTED
}
