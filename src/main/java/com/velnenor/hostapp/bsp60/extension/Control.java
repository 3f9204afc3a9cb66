package com.velnenor.hostapp.bsp60.extension;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.velnenor.hostapp.bsp60.charging.Target;

/**
 * Data object describing a single Control
 */
public class Control extends RemoteResources {
    /** The extension the control belongs to */
    public final Extension extension;
    /** Name of the control */
    private String name;
    /** Preview image identifier */
    private String previewImage;
    /** Start image identifier */
    private String startImage;
    /** Launcher image identifier */
    private String launcherImage;
    /** Label identifier */
    private String label;
    /** target */
    protected Target target;
    /** single instance */
    protected boolean singleInstance;

    /**
     * Creates a control
     *
     * @param extension     The extension the control belongs to
     * @param name          The name of the control
     * @param previewImage  Identifier for the preview image
     * @param startImage    Identifier for the start image
     * @param launcherImage Identifier for the launcher image
     * @param label         Identifier for the control's label
     * @param singleInstance Whether only a single instance is allowed
     */
    public Control(Extension extension, String name, String previewImage, String startImage, String launcherImage,
                   String label, boolean singleInstance) {
        // A built-in control (NativeControl) has no extension and so no remote resources.
        super(extension != null ? extension.getResources() : null);
        this.extension = extension;
        this.name = getRemoteString(name);
        this.previewImage = previewImage;
        this.startImage = startImage;
        this.launcherImage = launcherImage;
        this.label = label;
        // Always REMOTE_APP when built here; the field is protected so subclasses can change it.
        this.target = Target.REMOTE_APP;
        this.singleInstance = singleInstance;
    }

    /**
     * @return the target
     */
    public final Target getTarget() {
        return target;
    }

    /**
     * Gets the name of the control
     *
     * @return The Control's name
     */
    public String getName() {
        return getRemoteString(name);
    }

    /**
     * Gets the icon of the Application the control belongs to
     *
     * @return The application's icon
     */
    public Drawable getAppIcon() {
        return extension.appInfoSource.getIcon();
    }

    public String getAppLabel() {
        return extension.appInfoSource.getLabel();
    }

    /**
     * Equality uses only the extension's package name and the control name, with null equal only
     * to null. Images, label, target and singleInstance are ignored.
     */
    @Override
    public boolean equals(Object o) { // NOSONAR
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Control control = (Control) o;

        return !(extension.packageName != null ? !extension.packageName.equals(control.extension.packageName)
                : control.extension.packageName != null)
                && !(name != null ? !name.equals(control.name) : control.name != null);
    }

    /**
     * Gets the preview image of the control
     *
     * @return The preview image
     */
    public Drawable getPreviewImage() {
        // Image fields hold identifiers, and each getter resolves the drawable again through the
        // remote resources.
        return getRemoteDrawable(previewImage);
    }

    /**
     * Gets the start image of the control
     *
     * @return The start image
     */
    public final Drawable getStartImage() {
        return getRemoteDrawable(startImage);
    }

    /**
     * Gets the launcher image of the control
     *
     * @return The launcher image
     */
    public Drawable getResourceIcon() {
        return getRemoteDrawable(launcherImage);
    }

    /**
     * Gets the control's label
     *
     * @return The label
     */
    public String getLabel() {
        String remoteLabel = getRemoteString(label);
        // A null or empty resource label falls back to the application's label.
        if (TextUtils.isEmpty(remoteLabel)) {
            return getAppLabel();
        }
        return remoteLabel;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so both must change together: 31 * hash(package) +
        // hash(name), with 0 for null.
        int result = extension.packageName != null ? extension.packageName.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
