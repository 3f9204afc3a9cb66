package com.velnenor.hostapp.bsp60.firmware;

/**
 * Thrown by startUpdate when an update is already running.
 */
public final class UpdateInProgressException extends FirmwareException {
}
