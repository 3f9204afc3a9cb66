/*
 * Click handler for the alarm permission line in ExtensionPermissionDialog; it opens the
 * description dialog for PERMISSION_SET_ALARM.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.view.View;

final class PermissionAlarmClickListener implements View.OnClickListener {
  final ExtensionPermissionDialog dialog;

  PermissionAlarmClickListener(ExtensionPermissionDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    this.dialog.showPermissionDescription(ExtensionPermissionDialog.PERMISSION_SET_ALARM);
  }
}
