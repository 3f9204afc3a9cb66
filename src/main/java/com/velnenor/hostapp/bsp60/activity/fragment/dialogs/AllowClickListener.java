/*
 * Handles the allow button of ExtensionPermissionDialog. It sets the grant flag before dismissing,
 * so the dialog's onDismiss skips the cancel callback, and then hands the extension to the
 * listener. While the dialog has no listener, a click does nothing.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.view.View;

import com.velnenor.hostapp.bsp60.extension.Extension;

final class AllowClickListener implements View.OnClickListener {
  final ExtensionPermissionDialog dialog;
  final Extension extension;

  AllowClickListener(ExtensionPermissionDialog dialog, Extension extension) {
    this.dialog = dialog;
    this.extension = extension;
  }

  @Override
  public final void onClick(View v) {
    if (this.dialog.listener != null) {
      this.dialog.permissionGranted = true;
      this.dialog.dismiss();
      this.dialog.listener.onPermissionGranted(this.extension);
    }
  }
}
