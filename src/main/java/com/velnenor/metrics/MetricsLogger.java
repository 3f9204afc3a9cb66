package com.velnenor.metrics;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.dorrotra.records.Metadata;
import com.dorrotra.records.MetadataBuilder;
import com.dorrotra.records.Payload;
import com.dorrotra.records.PayloadBuilder;
import com.dorrotra.runtime.MissingFieldsException;
import com.sonyericsson.idd.api.Idd;
import com.velnenor.metrics.ota.OtaResult;

/**
 * Logs events to be sent to IDD.
 */
public final class MetricsLogger {

    /**
     * Computed once at class load. When false, every log call returns without touching Idd, so the
     * Idd class is never referenced.
     */
    public static boolean iddAvailable;

    static {
        iddAvailable = IddDetector.isIddAvailable();
    }

    /**
     * Store a battery level event.
     *
     * @param productId the accessory product ID.
     * @param softwareVersion the accessory software version.
     * @param address the accessory Bluetooth address.
     * @param battery the accessory battery level.
     */
    public static void logEvent(String productId, String softwareVersion, String address,
            int battery) {
        // Nothing is logged if IDD is absent, if any of the three strings is empty, or if address
        // is not an uppercase colon-separated address such as 00:11:22:AA:BB:CC.
        if (iddAvailable && isValidAddress(productId, softwareVersion, address)) {
            PayloadBuilder builder = Payload.newBuilder()
                    .setNumber(battery)
                    .setTimestamp(System.currentTimeMillis())
                    .setName(productId)
                    .setTitle(softwareVersion)
                    .setUrl(address);

            // All required fields must be set before the event is built.
            if (builder.payload != null) {
                Payload pending = builder.payload;
                if (!(pending.hasNumber && pending.hasTimestamp && pending.hasName)) {
                    throw new MissingFieldsException();
                }
            }
            // builder.payload is set to null right after the payload is taken, so the builder
            // yields only one event.
            if (builder.payload == null) {
                throw new IllegalStateException("build() has already been called on this Builder.");
            }
            Payload payload = builder.payload;
            builder.payload = null;

            Idd.addEvent(payload);
        }
    }

    public static void logOtaEvent(String accessoryModel, String firmwareVersion, String serialNumber, String glassesAddress, OtaResult result) {
        // serialNumber fills the address slot of isValidAddress, so the OTA event is dropped
        // unless it has Bluetooth address form. glassesAddress is only checked for emptiness.
        if (iddAvailable && isValidAddress(accessoryModel, firmwareVersion, serialNumber) && !TextUtils.isEmpty(glassesAddress)) {
            // result.toString() gives the enum label, such as Bad_flash, not the constant name.
            MetadataBuilder builder = Metadata.newBuilder()
                    .setTag(result.toString())
                    .setCreatedAt(System.currentTimeMillis())
                    .setLabel(accessoryModel)
                    .setRegion(firmwareVersion)
                    .setSource(firmwareVersion)
                    .setOwner(serialNumber);

            // All required fields must be set before the event is built.
            if (builder.metadata != null) {
                Metadata pending = builder.metadata;
                if (!(pending.hasLabel && pending.hasOwner && pending.hasRegion && pending.hasSource
                        && pending.hasTag && pending.hasCreatedAt)) {
                    throw new MissingFieldsException();
                }
            }
            if (builder.metadata == null) {
                throw new IllegalStateException("build() has already been called on this Builder.");
            }
            Metadata metadata = builder.metadata;
            builder.metadata = null;
            Idd.addEvent(metadata);
        }
    }


    /**
     * Check if the three arguments are not empty, and if the third one is a valid Bluetooth address.
     *
     * @param name the first parameter to be checked.
     * @param title the second parameter to be checked.
     * @param url the third parameter to be checked.
     *
     * @return true if none of the arguments are empty and the Bluetooth address is valid.
     */
    private static boolean isValidAddress(String name, String title, String url) {
        return !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(title)
                && !TextUtils.isEmpty(url)
                && BluetoothAdapter.checkBluetoothAddress(url);
    }

}
