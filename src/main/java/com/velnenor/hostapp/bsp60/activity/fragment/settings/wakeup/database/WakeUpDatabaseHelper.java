package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Wake up database helper
 */
public abstract class WakeUpDatabaseHelper extends SQLiteOpenHelper {

  /**
   * The version
   */
  protected static final int DATABASE_VERSION = 1;

  /**
   * Constructor
   *
   * @param context the application context
   */
  public WakeUpDatabaseHelper(Context context) {
    super(context, "wakeup.db", null,
        DATABASE_VERSION);
  }

  /**
   * Returns the default device rows
   *
   * @return device rows
   */
  public abstract ContentValues[] getDeviceRows();

  /**
   * Returns the default alarm rows
   *
   * @return alarm rows
   */
  public abstract ContentValues[] getAlarmRows();

  @Override
  public void onCreate(SQLiteDatabase db) {
    // The device table is created and filled before the alarms, so the device id the default alarm
    // rows reference already exists.
    DeviceTable.createTable(db);
    AlarmTable.createTable(db);

    DeviceTable.insertDevices(db, getDeviceRows());
    AlarmTable.insertAlarms(db, getAlarmRows());
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Passes the new version, so the drop happens only once DATABASE_VERSION exceeds 1.
    DeviceTable.dropTable(db, newVersion);
  }
}
