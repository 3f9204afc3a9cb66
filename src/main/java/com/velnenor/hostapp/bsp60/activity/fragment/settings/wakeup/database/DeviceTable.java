package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * The device table
 */
public final class DeviceTable implements BaseColumns {

  /**
   * {@value} The device table
   */
  public static final String DEVICE_TABLE = "device";

  /**
   * {@value} The device name
   */
  public static final String DEVICE_NAME = "name";

  /**
   * Create the wake up devices table
   *
   * @param db the database to create the table with
   */
  public static void createTable(SQLiteDatabase db) {
    // name is required; a row without it fails the not null constraint.
    StringBuilder sb = new StringBuilder("create table ").append(DEVICE_TABLE).append(" ( ")
        .append(_ID).append(" integer primary key autoincrement, ")
        .append(DEVICE_NAME).append(" text not null ")
        .append(" );");

    db.execSQL(sb.toString());
  }

  /**
   * Drop a table. Used when the number is bigger than one.
   *
   * @param db the database
   * @param ver a version number
   */
  public static void dropTable(SQLiteDatabase db, int ver) {
    // Drops only for versions above 1, so with DATABASE_VERSION at 1 nothing is dropped. The
    // literal table name must stay equal to DEVICE_TABLE.
    if (ver > 1) {
      db.execSQL("drop table if exists device");
    }
  }

  /**
   * Insert element to the devices table.
   *
   * @param db the database.
   * @param rows the row elements to be inserted.
   */
  public static void insertDevices(SQLiteDatabase db, ContentValues[] rows) {

    // Null or empty input inserts nothing.
    if (rows != null && rows.length > 0) {
      for (ContentValues contentValues : rows) {
        db.insert(DEVICE_TABLE, null, contentValues);
      }
    }
  }
}
