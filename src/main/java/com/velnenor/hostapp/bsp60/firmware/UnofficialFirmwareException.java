package com.velnenor.hostapp.bsp60.firmware;

/**
 * Thrown by startUpdate when the accessory firmware version is unknown or private.
 */
public final class UnofficialFirmwareException extends FirmwareException {
}
