/*
 * Shows a confirmation prompt with a time-limit note and a "show again" checkbox, then reports the
 * outcome through the public DismissListener field. onCreateDialog gets the settings store from
 * the Application and resets confirmed. A button press in onClick or a cancel in onCancel sets
 * confirmed and then calls the listener, which can read confirmed from the fragment it is handed.
 * If listener is still null when the dialog closes, the outcome is only held in confirmed.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.utils.views.MaterialDialogBuilder;

/**
 * Asks the user to confirm an action, with an option not to ask again.
 */
public class ActionConfirmDialog extends DialogFragment implements DialogInterface.OnClickListener {
    private static final Class clazz = ActionConfirmDialog.class;

    /**
     * Set by the caller; each close path checks it for null before calling, so leaving it unset
     * only skips the notification.
     */
    public DismissListener listener = null;
    private SettingsStore preferences = null;
    /**
     * True only after the positive button; onCreateDialog, onCancel and every other button set it
     * to false.
     */
    public boolean confirmed = false;

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or touch outside counts as a refusal, and the flag is set before the
        // listener runs so it reads false.
        confirmed = false;
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                CheckBox chk_show_again = (CheckBox) getDialog()
                        .findViewById(R.id.chk_show_again);
                // If the checkbox is not found, the stored setting is left as it was, but the
                // action still counts as confirmed.
                if (chk_show_again != null) {

                    // Stores the inverse of the checkbox, so ticking it (isChecked true) writes
                    // false under this key. preferences is already set because onCreateDialog runs
                    // before any button can be pressed.
                    preferences.putBoolean("preference_action_confirm_again",
                            !chk_show_again.isChecked());
                    boolean prompt = !chk_show_again.isChecked();
                    new StringBuilder("write ").append(prompt).append(
                            "to preference_action_confirm_again");
                }
                confirmed = true;
                break;
            case Dialog.BUTTON_NEGATIVE:
                confirmed = false;
                break;
            default:
                confirmed = false;
        }
        if (this.listener != null) {
            listener.onDismissed(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        confirmed = false;
        MaterialDialogBuilder builder;
        // Throws ClassCastException unless the Application implements PreferencesProvider.
        preferences = ((PreferencesProvider) getActivity().getApplication()).getSettings();
        Activity activity = getActivity();

        builder = new MaterialDialogBuilder(activity);

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customDialog = inflater.inflate(
                R.layout.action_confirm, (RelativeLayout) getActivity()
                        .findViewById(R.id.act_confirm));
        // The same integer fills both format arguments of the note string; a limit of 30, for
        // example, is passed as 30 and 30.
        int limitTime = getActivity().getResources().getInteger(R.integer.action_limit_time);
        ((TextView) customDialog.findViewById(R.id.action_limit_note_txt))
                .setText(getString(R.string.host_strings_action_limit_note_txt, limitTime,
                        limitTime));
        builder.contentView = customDialog;

        // Both buttons go to this fragment's onClick, which tells them apart by the which code.
        builder.setPositiveButton(R.string.host_strings_action_dialog_on_btn_txt, this);
        builder.setNegativeButton(R.string.host_strings_action_dialog_cancel_btn_txt, this);
        return builder.create();
    }

}
