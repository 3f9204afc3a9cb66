/*
 * Handles an NFC tag discovery. The first record of the first NDEF message is decoded as text and
 * parsed as a URI, which must have scheme "somc" and host "bsp60". Its last path segment is then
 * used as a Bluetooth address. With Bluetooth on, pairing with that address is requested through
 * the application's DeviceRegistry. On success the address is upper-cased, validated and saved as
 * the preferred device address. Each failed check finishes the activity, some after logging why.
 */
package com.velnenor.hostapp.bsp60.accessory.nfc;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.accessory.DeviceRegistry;
import com.velnenor.hostapp.bsp60.application.AppComponentProvider;

import java.util.Locale;

/**
 * Activity intended to handle NFC intents.
 */
public class NfcActivity extends Activity {

    private static final Class logTag = NfcActivity.class;

    /**
     * Decodes an NFC Forum text record payload: a status byte, then the language code, then the
     * text. For a status byte of 0x02 followed by "en", the text starts at offset 3 and spans
     * payload.length - 3 bytes. Any failure, such as a language length beyond the payload, is
     * logged and yields null.
     */
    private static String decodePayloadText(byte[] payload) {
        try {
            // Bit_7 is status byte's MSB
            // Bit_7 = 0: UTF-8
            // Bit_7 = 1: UTF-16
            String textEncoding = ((payload[0] & 0200) == 0) ?
                    "UTF-8" :
                    "UTF-16";

            // Bit_5..0 are the language code length
            int languageCodeLength = payload[0] & 0077;

            // Bit_5..0 is followed by language code text (7-bit ASCII)

            // Immediately after the language code follows the payload, start after
            // status byte + language code
            return new String(payload,
                              1 + languageCodeLength, // offset
                              payload.length - languageCodeLength - 1, // length
                              textEncoding);
        }
        catch (Exception expt) {
            Logger.logErrorFormattedThrowable(logTag, expt, "Record Parsing Failure!");
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent == null) {
            Logger.logError(logTag, "Missing intent when starting activity. Exiting...");
            finish();
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            Logger.logError(logTag, "Missing action when starting activity. Exiting...");
            finish();
            return;
        }

        if (!NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            Logger.logErrorFormatted(logTag, "Non-relevant action: %s. Exiting...", action);
            finish();
            return;
        }

        // Only the first message and its first record are read; any further messages or records
        // are ignored.
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null || messages.length <= 0) {
            Logger.logError(logTag, "No NDEF messages found in tag. Exiting...");
            finish();
            return;
        }

        if (!(messages[0] instanceof NdefMessage)) {
            Logger.logError(logTag, "No NDEF message found in tag. Exiting...");
            finish();
            return;
        }

        NdefRecord[] records = ((NdefMessage) messages[0]).getRecords();
        if (records.length <= 0) {
            Logger.logError(logTag, "Invalid NDEF record. Exiting...");
            finish();
            return;
        }

        byte[] payload = records[0].getPayload();
        if (payload.length <= 0) {
            Logger.logError(logTag, "Invalid NDEF payload. Exiting...");
            finish();
            return;
        }

        // A null result has already been logged by decodePayloadText, so this exit adds no log of
        // its own.
        String payloadText = decodePayloadText(payload);
        if (payloadText == null) {
            finish();
            return;
        }

        Uri uri = Uri.parse(payloadText);
        if (!"somc".equals(uri.getScheme())) {
            finish();
            return;
        }

        if (!"bsp60".equals(uri.getHost())) {
            finish();
            return;
        }

        String address = uri.getLastPathSegment();

        // Bluetooth must be on, and pairing with the tag's accessory must start
        AppComponentProvider app = (AppComponentProvider) getApplication();
        // The application object must implement AppComponentProvider, or this cast throws
        // ClassCastException.
        DeviceRegistry deviceRegistry = app.getDeviceRegistry();
        if (!deviceRegistry.isBluetoothEnabled()) {
            finish();
            return;
        }

        // Pairing is requested with the address exactly as read from the tag, before the
        // upper-casing below.
        if (!deviceRegistry.pair(address)) {
            finish();
            return;
        }

        if (!TextUtils.isEmpty(address)) {
            // checkBluetoothAddress accepts only upper-case hex, so "aa:bb:…" is upper-cased
            // first, with Locale.US keeping the case mapping locale-independent. A string that
            // still fails becomes null.
            String normalized = address.toUpperCase(Locale.US);
            address = BluetoothAdapter.checkBluetoothAddress(normalized) ? normalized : null;
        }

        // This is reached for a missing path segment or a malformed address, and it leaves
        // onCreate by exception without calling finish.
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Invalid address");
        }

        // Ignore the all-zero address
        if (!"00:00:00:00:00:00".equalsIgnoreCase(address)) {
            ((AppComponentProvider) getApplication()).getSettings().putString("preference_device_address", address);
        }

        finish();
    }

}
