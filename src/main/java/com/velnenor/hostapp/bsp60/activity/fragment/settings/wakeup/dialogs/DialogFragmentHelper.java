/*
 * Static helpers for showing dialog fragments under a tag. One shows only when no fragment with
 * that tag exists; the other replaces an existing one with a new instance.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

public final class DialogFragmentHelper {
    public static void showDialog(final FragmentManager manager, final DialogFragment fragment,
                                  final String tag) {
        final FragmentTransaction transaction = manager.beginTransaction();
        final Fragment existing = manager.findFragmentByTag(tag);

        // A second call with the same tag while the first dialog is present does nothing, so
        // repeated taps open one dialog.
        if (existing == null) {
            transaction.addToBackStack(null);
            fragment.show(transaction, tag);
        }
    }

    public static void replaceDialog(final FragmentManager manager,
                                     final DialogFragment fragment,
                                     final String tag) {
        final FragmentTransaction transaction = manager.beginTransaction();
        final Fragment existing = manager.findFragmentByTag(tag);
        final Bundle savedState = new Bundle();

        // Carry the state of the dialog being replaced over to the new one
        if (existing != null) {
            existing.onSaveInstanceState(savedState);
            transaction.remove(existing);
        }

        // The new fragment gets the old one's saved state before it is shown; for example,
        // TimePickerDialogFragment picks up its "dialog_extra" bundle. With no old fragment, the
        // bundle is empty.
        fragment.onViewStateRestored(savedState);
        fragment.show(transaction, tag);
    }
}
