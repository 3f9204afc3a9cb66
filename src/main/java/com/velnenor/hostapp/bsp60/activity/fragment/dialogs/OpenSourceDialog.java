/*
 * Builds a titled dialog whose message is the attributions string resource parsed as HTML, so its
 * markup shows as styled text. Its OK button's handler dismisses the fragment. The fragment keeps
 * no state, so re-creation needs no arguments.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Html;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.utils.views.MaterialDialogBuilder;

/**
 * Shows information about open source licenses and attributions.
 */
public class OpenSourceDialog extends DialogFragment {

    public static final String TAG = OpenSourceDialog.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialogBuilder builder = new MaterialDialogBuilder(getActivity());
        builder.setTitle(R.string.title_about_open_source);
        builder.message = Html.fromHtml(getString(R.string.open_source_attributions));
        builder.setPositiveButton(android.R.string.ok, new OpenSourceClickListener(this));
        return builder.create();
    }

}
