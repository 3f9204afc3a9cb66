/*
 * Serves the wake-up alarm and device tables through a content provider, with one URI pattern for
 * the whole table and one for a single row of each. A subclass supplies the authority and the
 * database helper. The authority field is filled during construction by calling getAuthority,
 * before the subclass's own field initializers and constructor run, so an override must return a
 * constant. onCreate builds the helper, registers the URI patterns and caches the app's package
 * name. Every write method rejects callers from any other package, and every change notifies
 * observers of the URI. query has no package check, and its cursors watch the URI for those
 * notifications.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Base content provider for wake up alarms
 */
public abstract class BaseWakeUpProvider extends ContentProvider {

    /** Authority */
    public String authority = getAuthority();

    /**
     * Starts empty and gets its four patterns in onCreate; a URI matching none returns NO_MATCH,
     * which lands in each method's default branch.
     */
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private WakeUpDatabaseHelper dbHelper;

    /**
     * Set in onCreate to this app's own package; bulkInsert, delete, insert and update compare the
     * caller's package against it.
     */
    private String packageName;

    /**
     * The bare table path matches an *_ALL code and "table/#" matches an *_ID code, which targets
     * the row whose _id is the last path segment.
     */
    private static final int ALARMS_ALL = 1;
    private static final int ALARMS_ID = 0;

    private static final int DEVICES_ALL = 3;
    private static final int DEVICES_ID = 2;

    /**
     * Builds one "?" per column, so bulkInsert's bind positions 1..n line up with the column list;
     * for table t with columns {a, b} the result is "insert into t (a,b) values(?,?)".
     */
    private static String buildInsertSql(String table, String... columns) {
        StringBuilder insertSql = new StringBuilder().append("insert into ").append(table).append(" (")
                .append(columns[0]);
        StringBuilder valuesSql = new StringBuilder().append(" values(?");
        if (columns.length > 0) {
            for (int i = 1; i < columns.length; i++) {
                insertSql.append(",").append(columns[i]);
                valuesSql.append(",").append("?");
            }
        }
        insertSql.append(")");
        valuesSql.append(")");
        insertSql.append(valuesSql.toString());
        return insertSql.toString();
    }

    /**
     * Get the authority of this provider
     * @return the authority
     */
    protected abstract String getAuthority();

    /**
     * Method for implementing a instance of a database helper.
     *
     * @return a instance of a database helper
     */
    protected abstract WakeUpDatabaseHelper createDatabaseHelper();

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // TextUtils.equals copes with a null calling package and then returns false, so such a
        // caller also gets the SecurityException.
        if (!TextUtils.equals(packageName, getCallingPackage()))
            throw new SecurityException(String.format("The package name %s" +
                    " does not have permission to change data in this provider",
                    getCallingPackage()));

        int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String table;
        int numRows = 0;
        // Only whole-table URIs are accepted; a single-row URI such as "alarm/5" throws.
        switch (match) {
            case ALARMS_ALL:
                table = AlarmTable.ALARM_TABLE;
                break;
            case DEVICES_ALL:
                table = DeviceTable.DEVICE_TABLE;
                break;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri.toString());
        }

        // An empty array compiles no statement, sends no notification and returns 0.
        if (values.length > 0) {
            // The column list comes from the first row alone and every row is bound against it. A
            // row without one of these keys gives getAsString null, which bindString rejects with
            // an exception; the transaction then rolls back because setTransactionSuccessful was
            // never reached.
            int numColumns = values[0].keySet().size();
            String[] columns = values[0].keySet().toArray(new String[numColumns]);
            // One compiled statement is reused for every row instead of compiling a statement per
            // insert.
            SQLiteStatement statement = db.compileStatement(buildInsertSql(table, columns));
            db.beginTransaction();
            try {
                for (ContentValues cv : values) {
                    int col = 1;
                    for (String column : columns) {
                        // Every value is bound as text; SQLite's integer column affinity stores
                        // numeric text such as "7" as an integer.
                        statement.bindString(col++, cv.getAsString(column));
                    }
                    statement.execute();
                    // Clears the bound values so each row starts from empty parameters.
                    statement.clearBindings();
                    numRows++;
                }
                db.setTransactionSuccessful();
            } finally {
                // Without the earlier setTransactionSuccessful this rolls back every row. The
                // notification is also in finally, so it runs on the failure path too.
                db.endTransaction();
                statement.close();
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }

        return numRows;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!TextUtils.equals(packageName, getCallingPackage()))
            throw new SecurityException(String.format("The package name %s" +
                    " does not have permission to change data in this provider",
                    getCallingPackage()));

        int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int updates = 0;
        switch (match) {
            case ALARMS_ALL:
                updates = db.delete(AlarmTable.ALARM_TABLE, selection, selectionArgs);
                break;
            case ALARMS_ID:
                selection = AlarmTable._ID + " = ?";
                selectionArgs = new String[]{
                        uri.getLastPathSegment()
                };
                updates = db.delete(AlarmTable.ALARM_TABLE, selection, selectionArgs);
                break;
            case DEVICES_ALL:
                updates = db.delete(DeviceTable.DEVICE_TABLE, selection, selectionArgs);
                break;
            case DEVICES_ID:
                selection = DeviceTable._ID + " = ?";
                selectionArgs = new String[]{
                        uri.getLastPathSegment()
                };
                updates = db.delete(DeviceTable.DEVICE_TABLE, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri.toString());
        }
        // Observers are notified only when at least one row was removed.
        if (updates > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return updates;
    }

    @Override
    public final String getType(Uri uri) {
        int match = uriMatcher.match(uri);
        String type = null;

        switch (match) {
            case ALARMS_ALL:
                type = "vnd.android.cursor.dir/vnd.com.sonymobile.wakeup.alarms";
                break;
            case ALARMS_ID:
                type = "vnd.android.cursor.item/vnd.com.sonymobile.wakeup.alarms";
                break;
            case DEVICES_ALL:
                type = "vnd.android.cursor.dir/vnd.com.sonymobile.wakeup.devices";
                break;
            case DEVICES_ID:
                type = "vnd.android.cursor.item/vnd.com.sonymobile.wakeup.devices";
                break;
            default:
                break;
        }

        return type;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {

        if (!TextUtils.equals(packageName, getCallingPackage()))
            throw new SecurityException(String.format("The package name %s" +
                    " does not have permission to change data in this provider",
                    getCallingPackage()));

        int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id;
        switch (match) {
            case ALARMS_ALL:
                id = db.insert(AlarmTable.ALARM_TABLE, null, values);
                break;
            case DEVICES_ALL:
                id = db.insert(DeviceTable.DEVICE_TABLE, null, values);
                break;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri.toString());
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public final boolean onCreate() {
        dbHelper = createDatabaseHelper();
        uriMatcher.addURI(authority, AlarmTable.ALARM_TABLE, ALARMS_ALL);
        uriMatcher.addURI(authority, AlarmTable.ALARM_TABLE + "/#", ALARMS_ID);
        uriMatcher.addURI(authority, DeviceTable.DEVICE_TABLE, DEVICES_ALL);
        uriMatcher.addURI(authority, DeviceTable.DEVICE_TABLE + "/#", DEVICES_ID);
        packageName = getContext().getPackageName();
        return dbHelper != null;
    }

    /**
     * Unlike the write methods, query does not check the calling package.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (match) {
            case ALARMS_ALL:
                c = db.query(AlarmTable.ALARM_TABLE, projection,
                        selection, selectionArgs,
                        null, null, sortOrder);
                break;
            case ALARMS_ID:
                selection = AlarmTable._ID + " = ?";
                selectionArgs = new String[]{
                        uri.getLastPathSegment()
                };
                c = db.query(AlarmTable.ALARM_TABLE, projection,
                        selection, selectionArgs,
                        null, null, sortOrder);
                break;
            case DEVICES_ALL:
                c = db.query(DeviceTable.DEVICE_TABLE, projection,
                        selection, selectionArgs,
                        null, null, sortOrder);
                break;
            case DEVICES_ID:
                selection = DeviceTable._ID + " = ?";
                selectionArgs = new String[]{
                        uri.getLastPathSegment()
                };
                c = db.query(DeviceTable.DEVICE_TABLE, projection,
                        selection, selectionArgs,
                        null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri.toString());
        }
        if (c != null) {
            // Ties the cursor to the URI, so a later notifyChange on the same URI lets observers
            // of this cursor reload.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return c;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {

        if (!TextUtils.equals(packageName, getCallingPackage()))
            throw new SecurityException(String.format("The package name %s" +
                    " does not have permission to change data in this provider",
                    getCallingPackage()));

        int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int updates = 0;

        switch (match) {
            case ALARMS_ALL:
                updates = db.update(AlarmTable.ALARM_TABLE, values, selection, selectionArgs);
                break;
            case ALARMS_ID:
                selection = AlarmTable._ID + " = ?";
                selectionArgs = new String[]{
                        uri.getLastPathSegment()
                };
                updates = db.update(AlarmTable.ALARM_TABLE, values, selection, selectionArgs);
                break;
            case DEVICES_ALL:
                updates = db.update(DeviceTable.DEVICE_TABLE, values, selection, selectionArgs);
                break;
            case DEVICES_ID:
                selection = DeviceTable._ID + " = ?";
                selectionArgs = new String[]{
                        uri.getLastPathSegment()
                };
                updates = db.update(DeviceTable.DEVICE_TABLE, values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported uri: " + uri.toString());
        }
        if (updates > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return updates;
    }
}
