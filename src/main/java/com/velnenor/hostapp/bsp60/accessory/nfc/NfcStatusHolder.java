package com.velnenor.hostapp.bsp60.accessory.nfc;

/**
 * Holds the provider of the current NFC state
 */
public final class NfcStatusHolder {

    private NfcStateProvider provider;

    /**
     * getState always delegates to this provider, so it must be non-null.
     */
    public NfcStatusHolder(NfcStateProvider provider) {
        this.provider = provider;
    }

    /**
     * Get the current NFC state
     *
     * @return
     *         The state as an int
     */
    public final int getState() {
        return provider.getState();
    }

}
