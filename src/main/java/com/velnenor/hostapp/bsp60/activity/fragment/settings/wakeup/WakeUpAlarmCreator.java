/*
 * Rebuilds WakeUpAlarm objects from a Parcel through WakeUpAlarm's Parcel constructor, and makes
 * WakeUpAlarm arrays of the requested size.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Utility class for reading WakeUpAlarms from parcels.
 */
final class WakeUpAlarmCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new WakeUpAlarm(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WakeUpAlarm[size];
    }
}
