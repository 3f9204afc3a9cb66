package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Shows one permission's label and description as a title and message. It has no buttons, so it
 * closes only by cancelling.
 */
public final class PermissionMessageDialog extends DialogFragment {
    final ExtensionPermissionDialog owner;
    final int titleRes;
    final int messageRes;

    PermissionMessageDialog(ExtensionPermissionDialog dialog,
                            int label,
                            int description) {
        owner = dialog;
        titleRes = label;
        messageRes = description;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
            getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(titleRes)
                .setMessage(messageRes);
        return builder.create();
    }
}
