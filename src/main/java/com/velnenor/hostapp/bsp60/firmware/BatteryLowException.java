/*
 * Thrown by checkPreconditions when a connected accessory reports battery level below 20.
 */
package com.velnenor.hostapp.bsp60.firmware;

public final class BatteryLowException extends FirmwareException {
}
