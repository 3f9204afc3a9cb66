/*
 * Status codes with fixed numbers 0 to 4; forNumber maps a number back to its constant and is what
 * StatusMessageBuilder uses when reading a status.
 */
package com.velnenor.hostapp.bsp60.charging;

public enum FotaStatus {
    STATUS_FOTA_DONE(0), 
    STATUS_INVALID_CRC(1), 
    STATUS_BAD_FLASH(2), 
    STATUS_BATTERY_LOW(3), 
    STATUS_NOT_AVAILABLE(4);
    
    private static com.a.b.l internalValueMap;
    /**
     * The number each constant carries; StatusMessage sizes and writes this value.
     */
    final int value;
    
    static {
        internalValueMap = new FotaStatusMap();
    }
    
    private FotaStatus(final int value) {
        this.value = value;
    }
    
    public static FotaStatus forNumber(final int number) {
        // Any number outside 0 to 4 returns null; for example, forNumber(7) gives null, which
        // StatusMessageBuilder treats as a value to skip.
        switch (number) {
            default: {
                return null;
            }
            case 4: {
                return FotaStatus.STATUS_NOT_AVAILABLE;
            }
            case 3: {
                return FotaStatus.STATUS_BATTERY_LOW;
            }
            case 2: {
                return FotaStatus.STATUS_BAD_FLASH;
            }
            case 1: {
                return FotaStatus.STATUS_INVALID_CRC;
            }
            case 0: {
                return FotaStatus.STATUS_FOTA_DONE;
            }
        }
    }
}
