package com.velnenor.metrics;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.dorrotra.runtime.p;
import com.dorrotra.records.b;
import com.dorrotra.records.c;
import com.dorrotra.records.e;
import com.dorrotra.records.f;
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
     * @param name the accessory name.
     * @param title the accessory model.
     * @param url the accessory Bluetooth address.
     * @param battery the accessory battery level.
     */
    public static void logEvent(String name, String title, String url, int battery) {
        // Nothing is logged if IDD is absent, if any of the three strings is empty, or if url is
        // not an uppercase colon-separated address such as 00:11:22:AA:BB:CC.
        if (iddAvailable && isValidAddress(name, title, url)) {
            c builder = b.c()
                    .a(battery)
                    .a(System.currentTimeMillis())
                    .a(name)
                    .b(title)
                    .c(url);

            // All required fields must be set before the event is built.
            if (builder.a != null) {
                b pending = builder.a;
                if (!(pending.a && pending.c_3 && pending.e)) {
                    throw new p();
                }
            }
            // builder.a is set to null right after the payload is taken, so the builder yields
            // only one event.
            if (builder.a == null) {
                throw new IllegalStateException("build() has already been called on this Builder.");
            }
            b payload = builder.a;
            builder.a = null;

            Idd.addEvent(payload);
        }
    }

    public static void logOtaEvent(String accessoryModel, String firmwareVersion, String serialNumber, String glassesAddress, OtaResult result) {
        // serialNumber fills the address slot of isValidAddress, so the OTA event is dropped
        // unless it has Bluetooth address form. glassesAddress is only checked for emptiness.
        if (iddAvailable && isValidAddress(accessoryModel, firmwareVersion, serialNumber) && !TextUtils.isEmpty(glassesAddress)) {
            // result.toString() gives the enum label, such as Bad_flash, not the constant name.
            f builder = e.c()
                    .e(result.toString())
                    .a(System.currentTimeMillis())
                    .a(accessoryModel)
                    .c(firmwareVersion)
                    .d(firmwareVersion)
                    .b(serialNumber);

            // All required fields must be set before the event is built.
            if (builder.a != null) {
                e pending = builder.a;
                if (!(pending.a && pending.c && pending.e && pending.g && pending.i && pending.k)) {
                    throw new p();
                }
            }
            if (builder.a == null) {
                throw new IllegalStateException("build() has already been called on this Builder.");
            }
            e metadata = builder.a;
            builder.a = null;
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
