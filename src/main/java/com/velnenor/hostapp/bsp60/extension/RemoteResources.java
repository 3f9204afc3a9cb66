/*
 * Resolves string and drawable references against a Resources object, where a reference such as
 * "@123" names resource id 123. Lookup failures are logged and turned into null.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.velnenor.logging.Logger;

public class RemoteResources {
    protected Resources resources;
    private static final Class logClass = RemoteResources.class;

    protected RemoteResources(Resources iResources) {
        this.resources = iResources;
    }

    /**
     * Text without a leading '@' comes back unchanged. An '@' followed by a non-number or a
     * missing id logs and returns null, and so does a null reference, whose NullPointerException
     * the catch takes.
     */
    protected final String getRemoteString(String reference) {
        // a reference that doesn't start with '@' is returned as it is
        String string = reference;

        try {
            if (reference.startsWith("@")) {
                int resourceId = Integer.parseInt(reference.substring(1));
                string = resources.getString(resourceId);
            }
        } catch (Exception e) {
            Logger.logErrorFormattedThrowable(logClass, e, "Failed getting remote string %s",
                    reference);
            string = null;
        }
        return string;
    }

    protected final Drawable getRemoteDrawable(String reference) {
        Drawable drawable = null;

        try {
            if (TextUtils.isEmpty(reference)) {
                Logger.logError(logClass, "Failed getting remote drawable, reference empty");
            } else {
                String arg = reference.startsWith("@") ? reference.substring(1) : reference;
                int resourceId = Integer.parseInt(arg);
                drawable = resources.getDrawable(resourceId);
            }
        } catch (Exception e) {
            Logger.logErrorFormattedThrowable(logClass, e, "Failed getting remote drawable %s",
                    reference);
        }
        return drawable;
    }

    public final Resources getResources() {
        return this.resources;
    }
}
