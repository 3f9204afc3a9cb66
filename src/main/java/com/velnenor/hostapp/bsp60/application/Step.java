package com.velnenor.hostapp.bsp60.application;

/**
 * A pending step of the accessory setup.
 *
 **/
enum Step {
    /**
     * SMART_ALARMS is removed on a gesture message, SEND_TIME after a successful time sync.
     */
    SMART_ALARMS,
    CALL_HANDLING,
    SEND_TIME
}
