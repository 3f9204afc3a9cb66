/*
 * Thrown by checkPreconditions when the accessory's power state reports it disconnected.
 */
package com.velnenor.hostapp.bsp60.firmware;

public final class AccessoryNotReadyException extends FirmwareException {
}
