package com.velnenor.hostapp.bsp60.voicecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * Stand-in for the voice-control app, another app this machine lacks. Under Robolectric it is a
 * package in the package manager and the status provider the app reads, answering from its own
 * state: {@link #install} adds both and plays the system's package broadcast, {@link #setEnabled}
 * changes the status and tells its observers, {@link #uninstall} takes the package away again.
 */
public final class StandInVoiceControl extends ContentProvider {

    public static final String PACKAGE = "jp.co.sony.agent.voicecontrol2";
    public static final Uri STATUS = Uri.parse("content://" + PACKAGE + ".statuscontentprovider/status");

    private boolean installed;
    private boolean enabled;

    /** Installs the app, disabled, and broadcasts the install as the system does. */
    public static StandInVoiceControl install(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        shadowOf(context.getPackageManager()).installPackage(info);
        ProviderInfo provider = new ProviderInfo();
        provider.authority = STATUS.getAuthority();
        StandInVoiceControl app =
                Robolectric.buildContentProvider(StandInVoiceControl.class).create(provider).get();
        app.installed = true;
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
        return app;
    }

    /** Removes the app; its provider answers nothing from then on. */
    public void uninstall(Context context) {
        installed = false;
        shadowOf(context.getPackageManager()).removePackage(PACKAGE);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED,
                Uri.parse("package:" + PACKAGE)));
    }

    /** Switches voice control on or off, as the user does in the app, and tells the observers. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        getContext().getContentResolver().notifyChange(STATUS, null);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** One row with the column "value": 1 while enabled, else 0. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        if (!installed) {
            return null;
        }
        MatrixCursor status = new MatrixCursor(new String[] {"value"});
        status.addRow(new Object[] {enabled ? 1 : 0});
        return status;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
