/*
 * Collects a dialog's title, message, content view and up to three buttons, then builds the dialog
 * in create(). On Lollipop and later, the values go to the platform AlertDialog.Builder; on older
 * versions a MaterialDialog is filled from the material_dialog layout, with each absent part
 * hidden and spacers shown or hidden to match. The button click listeners there keep this builder
 * and read its button fields when clicked, so those fields must stay set while the dialog is
 * shown.
 */
package com.velnenor.hostapp.bsp60.utils.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;

public final class MaterialDialogBuilder {

    private Context context = null;
    private CharSequence title = null;
    /**
     * Public, so callers may assign these directly; setMessage also fills message from a string
     * resource.
     */
    public CharSequence message = null;
    public View contentView = null;
    /**
     * Package-private so the click listeners can read the chosen callback at click time; null
     * means the button is hidden.
     */
    DialogButton positiveButton = null;
    DialogButton neutralButton = null;
    DialogButton negativeButton = null;

    public MaterialDialogBuilder(Context context) {
        this.context = context;
    }

    public final Dialog create() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Only values that were set are passed on, so unset parts keep the platform defaults.
            if (title != null) builder.setTitle(title);
            if (message != null) builder.setMessage(message);
            if (contentView != null) builder.setView(contentView);
            if (positiveButton != null) builder.setPositiveButton(positiveButton.text, positiveButton.listener);
            if (neutralButton != null) builder.setNeutralButton(neutralButton.text, neutralButton.listener);
            if (negativeButton != null) builder.setNegativeButton(negativeButton.text, negativeButton.listener);
            return builder.create();
        } else {
            final MaterialDialog dialog = new MaterialDialog(context);

            /* Set layout */
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The layout carries its own title view, which is why the window title feature is
            // turned off just before; that request must come before setContentView.
            dialog.setContentView(R.layout.material_dialog);

            /* Set title */
            if (title != null) {
                ((TextView) dialog.findViewById(R.id.title)).setText(title);
                dialog.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
            } else {
                dialog.findViewById(R.id.title_layout).setVisibility(View.GONE);
            }

            /* Set message */
            if (message != null) {
                ((TextView) dialog.findViewById(R.id.message)).setText(message);
                dialog.findViewById(R.id.message_layout).setVisibility(View.VISIBLE);
            } else {
                dialog.findViewById(R.id.message_layout).setVisibility(View.GONE);
            }

            /* Set spacings between elements */
            if (title != null && message != null) {
                // Spacers by case: with title and message, the bottom spacer shows; with only a
                // message, it hides and the top spacer shows; with only a title, both hide. With
                // both present, the top spacer keeps its layout value.
                dialog.findViewById(R.id.title_bottom_spacer).setVisibility(View.VISIBLE);
            } else {
                dialog.findViewById(R.id.title_bottom_spacer).setVisibility(View.GONE);
                if (title == null) {
                    dialog.findViewById(R.id.title_top_spacer).setVisibility(View.VISIBLE);
                } else {
                    dialog.findViewById(R.id.title_top_spacer).setVisibility(View.GONE);
                }
            }

            /* Set content view */
            FrameLayout contentLayout = (FrameLayout) dialog.findViewById(R.id.content_layout);
            if (contentView != null) {
                // addView throws if contentView already has a parent, so a builder holding a
                // content view can build this dialog only once.
                contentLayout.addView(contentView);
                dialog.findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
            } else {
                // Clears the frame so that, without a content view, the hidden frame holds
                // nothing.
                contentLayout.removeAllViews();
                dialog.findViewById(R.id.content_layout).setVisibility(View.GONE);
            }

            /* Set positive button */
            Button positive = (Button) dialog.findViewById(R.id.positive);
            if (positiveButton != null) {
                positive.setOnClickListener(new PositiveClickListener(this, dialog));
                positive.setText(positiveButton.text);
                positive.setVisibility(View.VISIBLE);
            } else {
                positive.setVisibility(View.GONE);
            }

            /* Set neutral button */
            Button neutral = (Button) dialog.findViewById(R.id.neutral);
            if (neutralButton != null) {
                neutral.setOnClickListener(new NeutralClickListener(this, dialog));
                neutral.setText(neutralButton.text);
                // Unlike the other two buttons, the neutral one is shown and hidden through its
                // surrounding layout.
                dialog.findViewById(R.id.neutral_layout).setVisibility(View.VISIBLE);
            } else {
                dialog.findViewById(R.id.neutral_layout).setVisibility(View.GONE);
            }

            /* Set negative button */
            Button negative = (Button) dialog.findViewById(R.id.negative);
            if (negativeButton != null) {
                negative.setOnClickListener(new NegativeClickListener(this, dialog));
                negative.setText(negativeButton.text);
                negative.setVisibility(View.VISIBLE);
            } else {
                negative.setVisibility(View.GONE);
            }

            /* Handle no buttons */
            if (positiveButton == null && neutralButton == null && negativeButton == null) {
                // With no buttons, the whole button bar is hidden.
                dialog.findViewById(R.id.buttons_layout).setVisibility(View.GONE);
            } else {
                dialog.findViewById(R.id.buttons_layout).setVisibility(View.VISIBLE);
            }

            // A message with no buttons below it gets a bottom spacer, since the button bar's
            // space is gone.
            if (message != null && positiveButton == null && neutralButton == null
                    && negativeButton == null) {
                dialog.findViewById(R.id.message_bottom_spacer).setVisibility(View.VISIBLE);
            } else {
                dialog.findViewById(R.id.message_bottom_spacer).setVisibility(View.GONE);
            }

            return dialog;
        }
    }

    public final MaterialDialogBuilder setTitle(int resId) {
        // Resource id 0 clears the title, so the dialog is built without one.
        if (resId == 0) {
            title = null;
        } else {
            title = context.getString(resId);
        }
        return this;
    }

    public final MaterialDialogBuilder setMessage(int resId) {
        if (resId == 0) {
            message = null;
        } else {
            message = context.getString(resId);
        }
        return this;
    }

    public final MaterialDialogBuilder setPositiveButton(int resId,
            final DialogInterface.OnClickListener listener) {
        // Id 0 or a null string clears the button, which hides it in the built dialog; the
        // listener may be null, and on older versions a click then only dismisses.
        if (resId == 0) {
            positiveButton = null;
        } else {
            String text = context.getString(resId);
            if (text == null) {
                positiveButton = null;
            } else {
                positiveButton = new DialogButton(text, listener);
            }
        }
        return this;
    }

    public final MaterialDialogBuilder setNegativeButton(int resId,
            final DialogInterface.OnClickListener listener) {
        // Same rules as setPositiveButton: id 0 or null text removes the negative button.
        if (resId == 0) {
            negativeButton = null;
        } else {
            String text = context.getString(resId);
            if (text == null) {
                negativeButton = null;
            } else {
                negativeButton = new DialogButton(text, listener);
            }
        }
        return this;
    }
}
