/*
 * Supplies the seed rows that the base helper's onCreate inserts into a newly created database:
 * one device and two disabled alarms, both pointing at that device.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.database;

import android.content.ContentValues;
import android.content.Context;

public final class DefaultWakeUpDatabaseHelper extends WakeUpDatabaseHelper {


  /**
   * Constructor
   *
   * @param context the application context
   */
  public DefaultWakeUpDatabaseHelper(Context context) {
    super(context);
  }

  @Override
  public final ContentValues[] getDeviceRows() {

    ContentValues device = new ContentValues();
    device.put(DeviceTable.DEVICE_NAME, "Croft");
    return new ContentValues[]{device};

  }

  @Override
  public final ContentValues[] getAlarmRows() {

    ContentValues alarmZero = new ContentValues();
    // Indexes 0 and 1 differ, so the table's unique (alarm_index, device_id) pair holds for both
    // seed alarms.
    alarmZero.put(AlarmTable.ALARM_COLUMN_INDEX, 0);
    alarmZero.put(AlarmTable.ALARM_COLUMN_ENABLED, 0);
    alarmZero.put(AlarmTable.ALARM_COLUMN_HOUR, 7);
    alarmZero.put(AlarmTable.ALARM_COLUMN_MINUTE, 0);
    // 62 and 65 both fall within the 0 to 127 range that the repeat column's check constraint
    // accepts.
    alarmZero.put(AlarmTable.ALARM_COLUMN_REPEAT, 62);
    // In a fresh table the autoincrement key gives the single seeded device _id 1, which this
    // foreign key refers to.
    alarmZero.put(AlarmTable.ALARM_COLUMN_DEVICE_ID, 1);

    ContentValues alarmOne = new ContentValues();
    alarmOne.put(AlarmTable.ALARM_COLUMN_INDEX, 1);
    alarmOne.put(AlarmTable.ALARM_COLUMN_ENABLED, 0);
    alarmOne.put(AlarmTable.ALARM_COLUMN_HOUR, 9);
    alarmOne.put(AlarmTable.ALARM_COLUMN_MINUTE, 0);
    alarmOne.put(AlarmTable.ALARM_COLUMN_REPEAT, 65);
    alarmOne.put(AlarmTable.ALARM_COLUMN_DEVICE_ID, 1);

    return new ContentValues[]{alarmZero, alarmOne};

  }
}
