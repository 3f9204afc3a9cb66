package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * The alarm table
 */
public final class AlarmTable implements BaseColumns {

  /**
   * {@value} The alarm table name
   */
  public static final String ALARM_TABLE = "alarm";

  /**
   * {@value} The alarm table column, index
   */
  public static final String ALARM_COLUMN_INDEX = "alarm_index";

  /**
   * {@value} The alarm table column, alarm hour
   */
  public static final String ALARM_COLUMN_HOUR = "hour";

  /**
   * {@value} The alarm table column, alarm minute
   */
  public static final String ALARM_COLUMN_MINUTE = "minute";

  /**
   * {@value} The alarm table column, repeat days
   */
  public static final String ALARM_COLUMN_REPEAT = "repeat";

  /**
   * {@value} The alarm table column, alarm enabled status
   */
  public static final String ALARM_COLUMN_ENABLED = "enabled";

  /**
   * {@value} The alarm table column, alarm media location
   */
  public static final String ALARM_COLUMN_ALARM_MEDIA = "alarm_media_path";

  /**
   * {@value} The alarm table column, device ID
   */
  public static final String ALARM_COLUMN_DEVICE_ID = "device_id";

  /**
   * Create the alarm database table
   *
   * @param db the alarm database table.
   */
  public static void createTable(
      SQLiteDatabase db) {
    // Constraints: repeat must lie in 0..127, which fits in seven bits. Each (alarm_index,
    // device_id) pair must be unique. device_id references the device table's _id.
    StringBuilder sql = new StringBuilder("create table ").append(ALARM_TABLE).append(" ( ")
        .append(_ID).append(" integer primary key autoincrement, ")
        .append(ALARM_COLUMN_INDEX).append(" integer, ")
        .append(ALARM_COLUMN_HOUR).append(" integer, ")
        .append(ALARM_COLUMN_MINUTE).append(" integer, ")
        .append(ALARM_COLUMN_REPEAT).append(" integer, ")
        .append(ALARM_COLUMN_ENABLED).append(" integer, ")
        .append(ALARM_COLUMN_ALARM_MEDIA).append(" text, ")
        .append(ALARM_COLUMN_DEVICE_ID).append(" integer, ")
        .append("check (").append(ALARM_COLUMN_REPEAT).append(" >= 0 and ")
        .append(ALARM_COLUMN_REPEAT).append(" < 128), ")
        .append("foreign key (").append(ALARM_COLUMN_DEVICE_ID)
        .append(") references ").append(DeviceTable.DEVICE_TABLE)
        .append("(").append(_ID).append("), ")
        .append("unique ( ").append(ALARM_COLUMN_INDEX).append(",")
        .append(ALARM_COLUMN_DEVICE_ID).append(")")
        .append(");");

    db.execSQL(sql.toString());
  }

  /**
   * Insert rows to the alarms table.
   *
   * @param db the alarm database table.
   * @param rows the row elements to be inserted.
   */
  public static void insertAlarms(
      SQLiteDatabase db,
      ContentValues[] rows) {

    // Null or empty input inserts nothing. Rows are inserted one by one. A row that breaks the
    // repeat check or the unique pair is not stored, because insert returns -1 on such errors, and
    // the loop goes on with the next row.
    if (rows != null && rows.length > 0) {

      for (ContentValues contentValues : rows) {
        db.insert(ALARM_TABLE, null, contentValues);
      }
    }
  }
}
