/*
 * Packs an application class (a Target) and a 16-bit instance number into one int and back, and
 * gives value equality over both parts.
 */
package com.velnenor.hostapp.bsp60.extension;

import com.velnenor.hostapp.bsp60.charging.Target;

public final class AppId {
    public Target classType;
    public short instanceId;

    /**
     * The top 16 bits give the Target number and the low 16 bits give the instance, so 0x00030005
     * yields Target.forNumber(3) and instance 5. The shift is signed, so a negative packed value
     * yields a negative number.
     */
    public AppId(int packedId) {
        this.classType = Target.forNumber(packedId >> 16);
        this.instanceId = (short) (0xFFFF & packedId);
    }

    public AppId(Target cls, short inst) {
        this.classType = cls;
        this.instanceId = inst;
    }

    public AppId(String stringId) {
        this(Integer.parseInt(stringId));
    }

    /**
     * Masking undoes the short's sign, so instance 0xFFFF, held as -1, packs back as 65535.
     * hashCode reuses this value, so equal ids hash equally.
     */
    public final int toPackedInt() {
        return ((classType.number << 16) | (0xFFFF & instanceId));
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            result = true;
        } else if (obj == null || getClass() != obj.getClass()) {
            result = false;
        } else {
            AppId other = (AppId) obj;
            if (this.classType != other.classType) {
                result = false;
            } else if (this.instanceId != other.instanceId) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return toPackedInt();
    }

    @Override
    public final String toString() {
        String str = "Class: " + this.classType + " Instance: " + this.instanceId +
                " Int: " + toPackedInt();
        return str;
    }
}
