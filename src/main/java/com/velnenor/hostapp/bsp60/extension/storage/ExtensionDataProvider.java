/*
 * Exposes the control_instance table of ExtensionDatabaseHelper through a content provider under
 * CONTENT_URI. Two URI forms are matched: the bare path, which addresses the whole table, and the
 * path with a numeric id appended, which addresses one row by _id. Query, update and delete accept
 * both forms, insert accepts only the whole-table form, and any other URI throws
 * IllegalArgumentException. Each writing call notifies observers of the URI it was given, and
 * query cursors watch that same URI, so open cursors hear about changes.
 */
package com.velnenor.hostapp.bsp60.extension.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class ExtensionDataProvider extends ContentProvider {

    private static final String CONTROL_INSTANCE_TABLE_NAME = "control_instance";
    private static final String AUTHORITY = "com.velnenor.hostapp.bsp60.provider";
    private static final String CONTENT_PATH = "extension_data";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
            + CONTENT_PATH);

    private static final int URI_CONTROL_GROUP = 0;
    private static final int URI_CONTROL_ITEM = 1;

    private static final UriMatcher uriMatcher;
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, CONTENT_PATH, URI_CONTROL_GROUP);
        // "#" matches only a numeric segment: "extension_data/7" is an item URI, while
        // "extension_data/abc" matches nothing and is rejected by every method.
        uriMatcher.addURI(AUTHORITY, CONTENT_PATH + "/#", URI_CONTROL_ITEM);
    }

    private ExtensionDatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens or creates the database file only on the first
        // getWritableDatabase call, not here.
        dbHelper = new ExtensionDatabaseHelper(getContext());
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        int uriType = uriMatcher.match(uri);

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriType) {
            case URI_CONTROL_GROUP:
                // Only the whole-table delete runs in a transaction; if the delete throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back.
                db.beginTransaction();

                try {
                    // A null selection deletes every row of the table.
                    count = db.delete(CONTROL_INSTANCE_TABLE_NAME, selection, selectionArgs);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                break;

            case URI_CONTROL_ITEM:
                String id = uri.getLastPathSegment();
                // For an item URI the id is joined with any caller selection by AND, e.g.
                // "extension_data/7" with "package_name = ?" gives "_id = 7 AND package_name = ?";
                // with an empty selection the selection arguments are dropped.
                String where = "_id = " + id;
                if (!TextUtils.isEmpty(selection)) {
                    count = db.delete(CONTROL_INSTANCE_TABLE_NAME, where + " AND " + selection,
                            selectionArgs);
                } else {
                    count = db.delete(CONTROL_INSTANCE_TABLE_NAME, where, null);
                }
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Observers are notified only when at least one row was deleted.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    @Override
    public String getType(Uri uri) {
        // DOES NOT SUPPORT GETTYPE
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri resultUri;
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriType) {
            case URI_CONTROL_GROUP:
                // db.insert returns the new row id, or -1 when the insert fails, e.g. on a
                // repeated app_id, and that number becomes the last segment of the returned URI.
                long rowId = db.insert(CONTROL_INSTANCE_TABLE_NAME, null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                // The returned URI is the relative path, e.g. "extension_data/12", without the
                // scheme and authority of CONTENT_URI.
                resultUri = Uri.parse(CONTENT_PATH + "/" + rowId);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        return resultUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
        sqlBuilder.setTables(CONTROL_INSTANCE_TABLE_NAME);

        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case URI_CONTROL_GROUP:
                break;
            case URI_CONTROL_ITEM:
                // SQLiteQueryBuilder joins this clause with the caller's selection by AND, so both
                // filters apply.
                sqlBuilder.appendWhere("_id = "
                        + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = sqlBuilder.query(db, projection, selection, selectionArgs, null, null,
                sortOrder);
        // The cursor watches the requested URI, so a notifyChange on that URI from insert, update
        // or delete reaches its observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriType) {
            case URI_CONTROL_GROUP:
                count = db.update(CONTROL_INSTANCE_TABLE_NAME, values, selection, selectionArgs);
                break;
            case URI_CONTROL_ITEM:
                String id = uri.getLastPathSegment();
                String where = "_id = " + id;
                if (TextUtils.isEmpty(selection)) {
                    count = db.update(CONTROL_INSTANCE_TABLE_NAME, values, where, null);
                } else {
                    count = db.update(CONTROL_INSTANCE_TABLE_NAME, values, where + " AND "
                            + selection, selectionArgs);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Unlike delete, update notifies even when no row was changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
