package com.velnenor.hostapp.bsp60.firmware;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velnenor.logging.Logger;

/**
 * Use this class to detect the build variant of the host app.
 */
public class BuildVariantDetector {
    /** Log tag. */
    private static final Class logTag = BuildVariantDetector.class;
    /** Package manager. */
    private final PackageManager packageManager;
    /** package name. */
    private final String packageName;

    /**
     * Uses the application context so the detector does not keep an activity or service context
     * alive.
     */
    public BuildVariantDetector(Context context) {
        Context appContext = context.getApplicationContext();
        packageName = appContext.getPackageName();
        // A null package name is only logged, and the detector is still built.
        if (packageName == null) {
            Logger.logError(logTag, "HostAppBuildVariantDetector getPackageName null!");
        }
        packageManager = appContext.getPackageManager();
        if (packageManager == null) {
            Logger.logError(logTag, "HostAppBuildVariantDetector mPackageManager null!");
        }
    }

    /**
     * Checks if current hostapp build is private (version name ends with ".999").
     * @return true if the current running hostapp is private false otherwise.
     */
    public final boolean isPrivateHostAppBuild() {
        boolean returnValue = false;
        try {

            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // A null version name counts as not private. For example, "1.2.999" is private but
            // "1.2.9990" is not.
            if (packageInfo.versionName != null && (packageInfo.versionName.endsWith(".999"))) {
                returnValue = true;
            } else {
                returnValue = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logErrorThrowable(logTag, "isPrivateHostAppBuild NameNotFoundException ", e);
        }
        return returnValue;
    }

}
