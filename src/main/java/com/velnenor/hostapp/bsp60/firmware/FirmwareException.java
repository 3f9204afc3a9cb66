package com.velnenor.hostapp.bsp60.firmware;

/**
 * Represents an exception occurred during firmware update.
 */
public class FirmwareException extends Exception {

}
