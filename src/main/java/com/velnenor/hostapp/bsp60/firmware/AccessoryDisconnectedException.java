package com.velnenor.hostapp.bsp60.firmware;

/**
 * Thrown by startUpdate when the accessory is disconnected.
 */
public final class AccessoryDisconnectedException extends FirmwareException {
}
