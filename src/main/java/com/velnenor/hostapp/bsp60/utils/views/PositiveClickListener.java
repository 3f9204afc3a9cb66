/*
 * Click handler for the positive button on older versions: it runs the builder's positive
 * callback, if any, with BUTTON_POSITIVE, then dismisses the dialog.
 */
package com.velnenor.hostapp.bsp60.utils.views;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener {

    final MaterialDialogBuilder builder;
    final MaterialDialog dialog;

    PositiveClickListener(MaterialDialogBuilder builder, MaterialDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Reads the builder's field at click time, so positiveButton must still be non-null then.
        if (builder.positiveButton.listener != null) {
            builder.positiveButton.listener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
        }
        this.dialog.dismiss();
    }
}
