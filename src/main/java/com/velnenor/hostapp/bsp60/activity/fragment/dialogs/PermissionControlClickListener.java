/*
 * Click handler for the control permission line in ExtensionPermissionDialog; it opens the
 * description dialog for PERMISSION_CONTROL_EXTENSION.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.view.View;

final class PermissionControlClickListener implements View.OnClickListener {
    final ExtensionPermissionDialog dialog;

    PermissionControlClickListener(ExtensionPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.showPermissionDescription(ExtensionPermissionDialog.PERMISSION_CONTROL_EXTENSION);
    }
}
