package com.velnenor.hostapp.bsp60.extension;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Every Control constructor argument is null here, so fields inherited from Control start unset.
 */
public final class ControlScreenInfo extends Control {
    public Class controlClass;

    private Context context;

    private int iconResId;
    private int labelResId;

    private Drawable icon;

    protected ControlScreenInfo() {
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
                    ControlScreenInfo obj = (ControlScreenInfo) o;
                    // kind is compared on top of Control's equality, and two null kinds count as
                    // equal.
                    if (this.kind != null ? !this.kind.equals(obj.kind) : obj.kind != null) {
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
        // Mixes kind into the parent hash, the same field equals adds, so equal objects keep equal
        // hashes.
        result = (31 * result) + (this.kind != null ? this.kind.hashCode() : 0);
        return result;
    }

    @Override
    public final String getDescription() {
        return getLabel();
    }

    @Override
    public final String getKindName() {
        // kind must be non-null here, unlike in equals and hashCode.
        return kind.name();
    }

    @Override
    public final String getLabel() {
        return context.getString(labelResId);
    }

    @Override
    public final Drawable getResourceIcon() {
        // Loads a new drawable on every call, while getIcon returns the stored one.
        return context.getResources().getDrawable(iconResId);
    }

    @Override
    public final Drawable getIcon() {
        return this.icon;
    }
}
