/*
 * Shows firmware upload progress in a dialog driven by local broadcasts that its ProgressReceiver
 * forwards to updateProgress. The receiver is registered only between onResume and onPause. The
 * last state and percentage are kept in fields, saved with the instance state, and replayed when
 * the view is recreated, either from saved state or from the fragment arguments. A state other
 * than uploading or verifying dismisses the dialog.
 */
package com.velnenor.hostapp.bsp60.firmware.update;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.firmware.FirmwareUpdateState;

/**
 * Shows progress of FOTA while accessory is updated
 */
public class FirmwareUpdateProgressDialog extends BaseDialogFragment {
    /** Tag used for identification */
    public static final String TAG = FirmwareUpdateProgressDialog.class.getSimpleName();
    static final Class selfClass = FirmwareUpdateProgressDialog.class;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Last reported state and percentage, kept so onSaveInstanceState can restore the display.
     */
    private FirmwareUpdateState state;
    private int progress;
    private BroadcastReceiver receiver;

    /**
     * Creates a dialog instance
     *
     * @return a new dialog instance
     */
    public static FirmwareUpdateProgressDialog newInstance() {
        return new FirmwareUpdateProgressDialog();
    }

    /**
     * Creates the dialog and its ProgressReceiver
     */
    public FirmwareUpdateProgressDialog() {
        // Created once per dialog instance so that onPause unregisters the same object onResume
        // registered.
        this.receiver = new ProgressReceiver(this);
    }

    /**
     * Updates the progress dialog
     *
     * @param updateState state of the update
     * @param percentage value between 0 and 100 indicating the progress
     */
    void updateProgress(final FirmwareUpdateState updateState, final int percentage) {
        // Stored before the range check, so an out-of-range value is still saved even though it
        // never reaches the UI.
        this.state = updateState;
        this.progress = percentage;

        // For example, 101 or -1 returns here and leaves the bar and text unchanged; 0 and 100 are
        // accepted.
        if (percentage < 0 || percentage > 100) {
            return;
        }

        // For example, FIRMWARE_UPLOAD_IN_PROGRESS with 45 switches the bar to determinate and
        // sets it to 45.
        if (updateState == FirmwareUpdateState.FIRMWARE_UPLOAD_IN_PROGRESS) {
            progressBar.setIndeterminate(false);
            progressText.setText(R.string.firmware_update_downloading);
            progressBar.setProgress(percentage);
        } else if (updateState == FirmwareUpdateState.FIRMWARE_UPLOADED_WAITING_FOR_VERIFICATION) {
            // During verification there is no percentage, so the bar spins and the value passed in
            // is ignored.
            progressBar.setIndeterminate(true);
            progressText.setText(R.string.firmware_update_verifying_upload);
        } else {
            // Any other state, including null from a missing extra, is treated as the end of the
            // upload and closes the dialog.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        getDialog().setTitle(
                getString(R.string.firmware_update_accessory_updating,
                        getString(R.string.product_name_full)));
        // Looks up the platform's dialog title view by name; getIdentifier returns 0 when no such
        // id exists.
        int titleId = getDialog().getContext().getResources()
                .getIdentifier("title", "id", "android");
        if (titleId != 0) {
            View textView = getDialog().findViewById(titleId);
            // Lets a long product-name title wrap instead of being cut to one line.
            if (textView != null && textView instanceof TextView) {
                ((TextView) textView).setSingleLine(false);
            }
        }
        View v = inflater.inflate(R.layout.dialog_update_firmware, container, false);
        progressBar = (ProgressBar) v.findViewById(R.id.fw_update_progressbar);
        progressText = (TextView) v.findViewById(R.id.fw_update_progress_text);
        // Saved state takes precedence, so a recreated dialog shows its last progress rather than
        // the initial arguments.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        if (bundle != null) {
            // Must follow the findViewById calls, because updateProgress writes to progressBar and
            // progressText.
            updateProgress((FirmwareUpdateState) bundle.getSerializable("extra_fota_state"),
                    bundle.getInt("extra_fota_progress", 0));
        }
        TextView txtUpdate = (TextView) v.findViewById(R.id.fw_update_info);
        txtUpdate.setText(getString(R.string.firmware_update_make_sure,
                getString(R.string.product_name_full)));

        return v;
    }
    
    @Override
    public void onPause() {
        // Unregisters while paused, so broadcasts sent in the meantime do not touch this dialog.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Registered after onCreateView, so the views that updateProgress uses already exist when
        // a broadcast arrives.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter("action_update_progress"));
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle toSave) {
        // These keys match the ones onCreateView reads back and the ones ProgressReceiver reads
        // from broadcasts.
        toSave.putInt("extra_fota_progress", progress);
        toSave.putSerializable("extra_fota_state", state);
        super.onSaveInstanceState(toSave);
    }
}
