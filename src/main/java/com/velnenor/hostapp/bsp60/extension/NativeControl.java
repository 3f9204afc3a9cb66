package com.velnenor.hostapp.bsp60.extension;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A control the host app provides itself rather than an extension app; controlClass names its
 * configuration activity.
 * Every Control constructor argument is null here, so fields inherited from Control start unset.
 */
public final class NativeControl extends Control {
    public Class controlClass;

    private Context context;

    private int iconResId;
    private int labelResId;

    private Drawable icon;

    protected NativeControl() {
        super(null, null, null, null, null, null, false);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;

        if (this == o) {
            result = true;
        } else {
            if (o != null && getClass() == o.getClass()) {
                if (!super.equals(o)) {
                    result = false;
                } else {
                    NativeControl obj = (NativeControl) o;
                    // target is compared on top of Control's equality, and two null targets count as
                    // equal.
                    if (this.target != null ? !this.target.equals(obj.target) : obj.target != null) {
                        result = false;
                    } else {
                        result = true;
                    }
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Mixes target into the parent hash, the same field equals adds, so equal objects keep equal
        // hashes.
        result = (31 * result) + (this.target != null ? this.target.hashCode() : 0);
        return result;
    }

    public final String getDescription() {
        return getLabel();
    }

    @Override
    public final String getName() {
        // target must be non-null here, unlike in equals and hashCode.
        return target.name();
    }

    @Override
    public final String getLabel() {
        return context.getString(labelResId);
    }

    @Override
    public final Drawable getResourceIcon() {
        // Loads a new drawable on every call, while getAppIcon returns the stored one.
        return context.getResources().getDrawable(iconResId);
    }

    @Override
    public final Drawable getAppIcon() {
        return this.icon;
    }
}
