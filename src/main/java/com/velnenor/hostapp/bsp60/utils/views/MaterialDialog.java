/*
 * Dialog that takes its look from the MaterialDialog style by wrapping the given context in a
 * theme wrapper, and fits its window width to its content once attached.
 */
package com.velnenor.hostapp.bsp60.utils.views;

import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import com.velnenor.hostapp.bsp60.R;

public final class MaterialDialog extends Dialog {

    public MaterialDialog(Context context) {
        super(new ContextThemeWrapper(context, R.style.MaterialDialog));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Replaces the width the theme gives the window so the dialog is only as wide as its
        // content.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    @Override
    public final void cancel() {
        super.cancel();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }
}
