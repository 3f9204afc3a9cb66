/*
 * Click handler for the negative button on older versions: it runs the builder's negative
 * callback, if any, with BUTTON_NEGATIVE, then dismisses the dialog.
 */
package com.velnenor.hostapp.bsp60.utils.views;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {

    final MaterialDialogBuilder builder;
    final MaterialDialog dialog;

    NegativeClickListener(MaterialDialogBuilder builder, MaterialDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Reads the builder's field at click time, so negativeButton must still be non-null then.
        if (builder.negativeButton.listener != null) {
            builder.negativeButton.listener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        this.dialog.dismiss();
    }
}
