/*
 * Supplies the firmware image reader; BundledFirmwareProvider returns null when reading fails.
 */
package com.velnenor.hostapp.bsp60.firmware;

public interface FirmwareProvider {
    FirmwareImageReader getFirmware();
}
