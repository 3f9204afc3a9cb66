/*
 * Holds one dialog button's label and click callback until MaterialDialogBuilder applies them in
 * create().
 */
package com.velnenor.hostapp.bsp60.utils.views;

import android.content.DialogInterface;

final class DialogButton {
    CharSequence text;
    DialogInterface.OnClickListener listener;

    public DialogButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
