/*
 * Click handler for the neutral button on older versions: it runs the builder's neutral callback,
 * if any, with BUTTON_NEUTRAL, then dismisses the dialog.
 */
package com.velnenor.hostapp.bsp60.utils.views;

import android.content.DialogInterface;
import android.view.View;

final class NeutralClickListener implements View.OnClickListener {

    final MaterialDialogBuilder builder;
    final MaterialDialog dialog;

    NeutralClickListener(MaterialDialogBuilder builder, MaterialDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Reads the builder's field at click time, so neutralButton must still be non-null then.
        if (builder.neutralButton.listener != null) {
            builder.neutralButton.listener.onClick(this.dialog, DialogInterface.BUTTON_NEUTRAL);
        }
        this.dialog.dismiss();
    }
}
