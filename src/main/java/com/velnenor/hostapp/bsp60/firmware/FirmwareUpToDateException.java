package com.velnenor.hostapp.bsp60.firmware;

/**
 * Thrown by startUpdate when the accessory already runs the bundled firmware.
 */
public final class FirmwareUpToDateException extends FirmwareException {
}
