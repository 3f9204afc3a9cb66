package com.velnenor.hostapp.bsp60.accessory.nfc;

/**
 * NFC states returned by {@link NfcStateProvider#getState()}.
 */
public final class NfcState {

    /** NFC is switched on. */
    public static final int ON = 0;

    /** NFC is present but switched off. */
    public static final int OFF = 1;

    /** No NFC on this device: pairing has to be done by hand. */
    public static final int REQUEST_MANUAL = 2;

    private NfcState() {
    }
}
