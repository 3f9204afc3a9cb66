package com.velnenor.metrics.ota;

/**
 * Result for metrics logging of OTA process
 */
public enum OtaResult {
    OTA_DONE("Done"),
    OTA_INVALID_CRC("Invalid_CRC"),
    OTA_BAD_FLASH("Bad_flash"),
    OTA_BATTERY_LOW("Battery_low"),
    OTA_NOT_AVAILABLE("Unknown");

    /**
     * This label is returned by toString and written into OTA metrics events, so changing it
     * changes the logged values.
     */
    private final String label;

    private OtaResult(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
