/*
 * Maps the three charge modes to the numbers that ChargeModeSettings writes, and maps them back
 * through forNumber.
 */
package com.velnenor.hostapp.bsp60.charging;

import com.a.b.l;

public enum ChargeMode {
    ALWAYS_ON(0),
    ONLY_WHILE_CHARGING(1),
    OFF(2);

    private static l valueMap;
    final int value;

    static {
        ChargeMode.valueMap = new ChargeModeMap();
    }

    private ChargeMode(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0, 1 or 2 yields null, so callers must check the result before using
     * it.
     */
    public static ChargeMode forNumber(int number) {
        switch(number) {
            case 0: {
                return ChargeMode.ALWAYS_ON;
            }
            case 1: {
                return ChargeMode.ONLY_WHILE_CHARGING;
            }
            case 2: {
                return ChargeMode.OFF;
            }
        }

        return null;
    }
}
