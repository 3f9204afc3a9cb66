package com.velnenor.hostapp.bsp60.firmware;

/**
 * Thrown by startUpdate when the host app is a private build.
 */
public final class UpdateBlockedException extends FirmwareException {
}
