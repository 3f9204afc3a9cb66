/*
 * Closes ExtensionPermissionDialog on deny; because permissionGranted stays false, its onDismiss
 * reports onPermissionCancelled.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.view.View;

final class DenyClickListener implements View.OnClickListener {
  final ExtensionPermissionDialog dialog;

  DenyClickListener(ExtensionPermissionDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    if (this.dialog.listener != null) {
      this.dialog.dismiss();
    }
  }
}
