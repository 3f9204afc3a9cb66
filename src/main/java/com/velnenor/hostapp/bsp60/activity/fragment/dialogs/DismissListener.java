package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.app.DialogFragment;

/**
 * Notified when the dialog is closed.
 */
public interface DismissListener {
    /**
     * Called with the dialog that closed, after its result is set.
     */
    void onDismissed(DialogFragment dialog);
}
