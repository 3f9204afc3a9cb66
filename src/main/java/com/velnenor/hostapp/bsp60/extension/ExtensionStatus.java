package com.velnenor.hostapp.bsp60.extension;

/**
 * Status of an extension, held in {@link Extension#status}.
 */
public final class ExtensionStatus {
    /** Not usable: no bind service, no control permission, no config or a too new API version. */
    public static final int INVALID = 0;
    /** Every known permission is granted or approved by hand. */
    public static final int VALID = 1;
    /** Some permissions are neither granted nor approved yet; see pendingPermissions. */
    public static final int NEEDS_APPROVAL = 2;

    private ExtensionStatus() {
    }
}
