package com.velnenor.hostapp.bsp60.firmware;

/**
 * Final subclass of FirmwareException with no fields, catchable separately or as
 * FirmwareException.
 */
public final class FirmwareCorruptException extends FirmwareException {
}
