package com.velnenor.hostapp.bsp60.utils;

import android.content.Context;
import android.os.Process;
import android.os.UserManager;

/**
 * Get some user information.
 */
public final class UserUtils {

    /**
     * Getter for the user serial number for this process.
     *
     * @param context Context used to get the user manager service.
     * @return user serial number or -1 if context is null or failed to get the user manager service.
     */
    public static long getUserSerialNumber(Context context) {
        // -1 is returned for a null context or a missing user service, so callers must treat a
        // negative value as unknown.
        long uid = -1;
        UserManager userManager = null;
        if (context != null) {
            userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            if (userManager != null) {
                // The serial number refers to the user profile this process runs in.
                uid = userManager.getSerialNumberForUser(Process.myUserHandle());
            }
        }
        return uid;
    }

}
