package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap anywhere on a row checks its radio, which goes through CheckedChangeListener.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        ((ViewHolder) view.getTag()).radio.setChecked(true);
    }
}
