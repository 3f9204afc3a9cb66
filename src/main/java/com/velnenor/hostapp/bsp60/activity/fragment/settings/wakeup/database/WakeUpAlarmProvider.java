/*
 * Binds the base wake-up provider to one fixed authority and the default database helper;
 * ALARM_URI is the whole alarm table, matched there as the all-alarms case.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.database;

import android.net.Uri;

public class WakeUpAlarmProvider extends BaseWakeUpProvider {

  private static final String AUTHORITY = "com.velnenor.hostapp.bsp60.wakeup.provider";

  /**
   * Alarm URI
   */
  public static final Uri ALARM_URI = Uri.parse("content://" + AUTHORITY + "/"
      + AlarmTable.ALARM_TABLE);

  @Override
  protected final String getAuthority() {
    return AUTHORITY;
  }

  @Override
  protected final WakeUpDatabaseHelper createDatabaseHelper() {
    return new DefaultWakeUpDatabaseHelper(getContext());
  }
}
