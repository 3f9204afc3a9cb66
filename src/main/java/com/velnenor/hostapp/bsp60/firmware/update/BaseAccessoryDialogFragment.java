/*
 * Dialog base that takes an Accessory from the host Application when attached and, when the
 * neutral button is pressed, asks that accessory to connect before the shared click handling runs.
 */
package com.velnenor.hostapp.bsp60.firmware.update;

import android.app.Activity;
import android.content.DialogInterface;

import com.velnenor.hostapp.bsp60.accessory.Accessory;

/**
 * Common class for some of the dialogs
 */
public abstract class BaseAccessoryDialogFragment extends BaseDialogFragment {
    /** Tag used for identification */
    public static final String TAG = BaseAccessoryDialogFragment.class.getSimpleName();
    private Accessory accessory;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requires the Application to implement AccessoryProvider; any other Application makes
        // this cast throw ClassCastException.
        accessory = ((AccessoryProvider) activity.getApplication()).getAccessory();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            accessory.connect();
        }
        // Neutral is not BUTTON_POSITIVE, so the base handler cancels: it dismisses the dialog and
        // finishes the activity.
        super.onClick(dialog, which);
    }
}
