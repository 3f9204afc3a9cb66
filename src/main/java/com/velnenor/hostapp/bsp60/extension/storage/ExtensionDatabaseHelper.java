/*
 * Creates and versions the SQLite file that holds the control_instance table used by
 * ExtensionDataProvider; any version change discards all stored rows by dropping the table and
 * creating it again.
 */
package com.velnenor.hostapp.bsp60.extension.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ExtensionDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on existing installs, which deletes every stored
     * control instance.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "extension_data.db";

    public ExtensionDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // app_id is unique, so a second row with the same app_id breaks the constraint and is not
        // inserted.
        String sqlCreate = "create table control_instance("
                + "_id integer primary key autoincrement, "
                + "package_name text, "
                + "name text, "
                + "app_id text unique, "
                + "preview_image blob, "
                + "start_image blob, "
                + "position integer"
                + ");";

        db.execSQL(sqlCreate);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop the table and create it again
        String sqlDeleteControlInstaces = "drop table if exists control_instance";

        // The drop must come first because onCreate uses a plain "create table", which fails if
        // the table already exists.
        db.execSQL(sqlDeleteControlInstaces);
        onCreate(db);
    }
}
