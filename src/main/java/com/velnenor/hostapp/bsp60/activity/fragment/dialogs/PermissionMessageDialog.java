/*
 * Shows a title and a message, both given as string resource ids, in a light device-default alert.
 * The ids travel in the arguments bundle rather than in fields. That way an instance the system
 * re-creates through the public no-argument constructor can still read them in onCreateDialog, and
 * in that case owner is null.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public final class PermissionMessageDialog extends DialogFragment {
    final ExtensionPermissionDialog owner;

    /** Used when the system re-creates the dialog; the ids come back with the arguments. */
    public PermissionMessageDialog() {
        owner = null;
    }

    PermissionMessageDialog(ExtensionPermissionDialog dialog,
                            int label,
                            int description) {
        owner = dialog;
        Bundle args = new Bundle();
        args.putInt("title_res", label);
        args.putInt("message_res", description);
        setArguments(args);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
            getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(getArguments().getInt("title_res"))
                .setMessage(getArguments().getInt("message_res"));
        return builder.create();
    }
}
