package com.velnenor.hostapp.bsp60.firmware;

/**
 * Enumeration of various reasons of failure.
 *
 */
public enum FailureReason {
    /**
     * Posted by FirmwareStatusReceiver, one value per recognised broadcast action.
     */
    SKIPPED,
    FAILED_BATTERY_UNKNOWN,
    FAILED_BATTERY_LOW,
    FAILED_BACKUP_OR_UPLOAD
}
