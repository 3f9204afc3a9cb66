/*
 * Makes a tap anywhere on a row check its radio. This reaches CheckedChangeListener only if the
 * radio was not already checked.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ((ViewHolder) view.getTag()).radio.setChecked(true);
    }
}
