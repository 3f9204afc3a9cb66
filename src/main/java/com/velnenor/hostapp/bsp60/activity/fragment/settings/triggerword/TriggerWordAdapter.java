/*
 * Binds TriggerWordEntry objects to list rows: each row has a radio button that mirrors the
 * entry's checked flag and a text view that shows its text. The fragment and the tasks change
 * entries in place and then call notifyDataSetChanged, after which getView redraws the rows from
 * those entries.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.triggerword;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;

import java.util.ArrayList;

final class TriggerWordAdapter extends ArrayAdapter<TriggerWordEntry> {

    private int itemLayout = 0;

    public TriggerWordAdapter(Context context, ArrayList<TriggerWordEntry> items) {
        super(context, R.layout.list_item_triggerword_settings, items);
        // Kept for getView, which inflates the same row layout that was passed to the superclass.
        itemLayout = R.layout.list_item_triggerword_settings;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as it is; both bound views are reset below so that no state
        // carries over from the row's previous position.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(itemLayout, parent, false);
        }
        TriggerWordEntry item = getItem(position);

        View radiobtn = view.findViewById(R.id.radiobtn);
        // A row that lacks either view is left without that part bound.
        if (radiobtn != null && radiobtn instanceof RadioButton) {
            RadioButton button = (RadioButton)radiobtn;
            button.setChecked(item.checked);
        }

        View content = view.findViewById(R.id.entrytext);
        if (content != null && content instanceof TextView) {
            TextView text = (TextView)content;
            text.setText(item.text);
        }

        return view;
    }
}
