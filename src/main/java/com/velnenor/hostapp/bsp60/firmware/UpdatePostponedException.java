package com.velnenor.hostapp.bsp60.firmware;

/**
 * Thrown by startUpdate when automatic updates are postponed in debug builds.
 */
public final class UpdatePostponedException extends FirmwareException {
}
