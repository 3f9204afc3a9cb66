/*
 * Presents an extension's icon, label and requested permissions with allow and deny buttons, and
 * reports the choice to the host Activity, which must implement ExtensionPermissionListener.
 * newInstance stores the package name in the arguments, and onCreateDialog resolves it through the
 * Application's extension registry and wires the small listener classes to the views. Those
 * classes share the package-private fields: AllowClickListener sets permissionGranted before
 * dismissing, and onDismiss calls onPermissionCancelled whenever that flag is still false. Tapping
 * a permission line opens PermissionMessageDialog with that permission's label and description.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.extension.Extension;
import com.velnenor.hostapp.bsp60.extension.ExtensionStatus;

/**
 * Asks the user to grant the permissions an extension requests.
 */
public class ExtensionPermissionDialog extends DialogFragment {

    public static final String TAG = ExtensionPermissionDialog.class.getSimpleName();
    /**
     * Bundle key under which newInstance passes the package name to onCreateDialog; keeping it in
     * the arguments lets it survive fragment re-creation.
     */
    private static final String EXTENSION_PACKAGE_NAME = "EXTENSION_PACKAGE_NAME";
    /**
     * Compared with equals against the extension's pendingPermissions and inside
     * showPermissionDescription.
     */
    static final String PERMISSION_CONTROL_EXTENSION =
            "com.velnenor.smartwear.bsp60.PERMISSION_CONTROL_EXTENSION";
    static final String PERMISSION_SET_ALARM =
            "com.velnenor.smartwear.bsp60.PERMISSION_SET_ALARM";

    /**
     * Set in onAttach from the host Activity; read by the click listeners and by onDismiss.
     */
    ExtensionPermissionListener listener;
    /**
     * Stays false until the allow button is pressed; onDismiss uses it to tell a grant from a
     * refusal.
     */
    boolean permissionGranted;

    /**
     * @param extension The package name of the extension to look up permissions for.
     *
     * @return The new instance.
     */
    public static ExtensionPermissionDialog newInstance(String extension) {
        ExtensionPermissionDialog dialog = new ExtensionPermissionDialog();

        Bundle args = new Bundle();
        args.putString(EXTENSION_PACKAGE_NAME, extension);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Shows the label and description of the given permission in a separate dialog.
     */
    void showPermissionDescription(String permission) {
        // Only the two known permission strings map to resources; any other string leaves both ids
        // at -1.
        int descriptionRes = -1;
        int labelRes = -1;

        if (permission.equals(PERMISSION_CONTROL_EXTENSION)) {
            labelRes = R.string.permission_control_extension_label;
            descriptionRes = R.string.permission_control_extension_description;
        } else if (permission.equals(PERMISSION_SET_ALARM)) {
            labelRes = R.string.permission_set_smart_alarm_label;
            descriptionRes = R.string.permission_set_smart_alarm_description;
        }

        DialogFragment messageDialog = new PermissionMessageDialog(this, labelRes, descriptionRes);
        messageDialog.setCancelable(true);
        // Shown with no tag through the Activity's fragment manager, so it appears as a separate
        // dialog over this one.
        messageDialog.show(getActivity().getFragmentManager(), null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time with a message naming the Activity, rather than later when a
            // callback is needed.
            listener = (ExtensionPermissionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ExtensionPermissionListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String extensionPackageName = getArguments().getString(EXTENSION_PACKAGE_NAME);

        // Requires the Application context to implement ExtensionRegistryProvider; a null lookup
        // result stops dialog creation just below.
        Extension extension = ((ExtensionRegistryProvider) getActivity().getApplicationContext())
                .getExtensionRegistry().getExtension(extensionPackageName);

        if (extension == null) {
            throw new IllegalArgumentException("Invalid extension passed to dialog");
        }

        permissionGranted = false; // Assume negative result by default.

        View content = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_extension_permission, null);
        ((ImageView) content.findViewById(R.id.extension_icon)).setImageDrawable(extension
                .appInfoSource.getIcon());

        TextView appLabel = ((TextView) content.findViewById(R.id.extension_app_label));
        appLabel.setText(extension.appInfoSource.getLabel());

        View permissionControlTextView = content.findViewById(R.id.text_permission_control);
        permissionControlTextView
                .setOnClickListener(new PermissionControlClickListener(this));
        View permissionAlarmTextView = content.findViewById(R.id.text_permission_alarm);
        permissionAlarmTextView
                .setOnClickListener(new PermissionAlarmClickListener(this));

        // For an extension awaiting approval with a known pending list, show only the
        // permissions still pending; otherwise all permissions stay visible.
        if (extension.status == ExtensionStatus.NEEDS_APPROVAL && extension.pendingPermissions != null
                && !extension.pendingPermissions.isEmpty()) {
            // For example, a pending list holding only PERMISSION_SET_ALARM hides the control line
            // and shows the alarm line.
            permissionControlTextView.setVisibility(extension.pendingPermissions
                    .contains(PERMISSION_CONTROL_EXTENSION) ? View.VISIBLE : View.GONE
            );
            permissionAlarmTextView.setVisibility(extension.pendingPermissions
                    .contains(PERMISSION_SET_ALARM) ?
                    View.VISIBLE : View.GONE);
        }

        // These are plain views in the layout, not dialog buttons, so the listener classes handle
        // dismissal themselves.
        content.findViewById(R.id.btn_deny).setOnClickListener(new DenyClickListener(this));
        content.findViewById(R.id.btn_allow).setOnClickListener
                (new AllowClickListener(this, extension));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(content);

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including after allow; the flag check keeps a grant from also
        // being reported as a cancel.
        if (!permissionGranted) {
            listener.onPermissionCancelled();
        }
    }
}
