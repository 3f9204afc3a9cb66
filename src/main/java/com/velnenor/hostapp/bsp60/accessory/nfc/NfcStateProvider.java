package com.velnenor.hostapp.bsp60.accessory.nfc;

/**
 * Interface for retrieving the current NFC state
 */
public interface NfcStateProvider {

    /**
     * Get the current NFC state
     *
     * @return The state as int constant
     */
    int getState();

}
