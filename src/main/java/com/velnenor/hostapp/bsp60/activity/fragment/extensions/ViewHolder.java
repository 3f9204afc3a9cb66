/*
 * Looks up a row's child views once, when the row is inflated, so getView can reuse them from the
 * view's tag. The none row uses only the radio.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;

final class ViewHolder {

    public View root;
    public RadioButton radio;
    public ImageView icon;
    public TextView label;
    public ImageView settingsButton;

    public ViewHolder(View view) {
        root = view;
        radio = (RadioButton) root.findViewById(R.id.extension_radio);
        icon = (ImageView) root.findViewById(R.id.extension_icon);
        label = (TextView) root.findViewById(R.id.extension_app_label);
        settingsButton = (ImageView) root.findViewById(R.id.extension_setting_button);
    }
}
