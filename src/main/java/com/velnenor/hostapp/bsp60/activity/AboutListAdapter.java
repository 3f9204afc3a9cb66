/*
 * Feeds AboutActivity's list. The activity fills items with AboutItem objects and calls
 * notifyDataSetChanged, and getView binds each one to a title and subtitle row. Each row's view id
 * is set to its item's id, which is the value AboutActivity.onItemClick switches on.
 */
package com.velnenor.hostapp.bsp60.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;

import java.util.ArrayList;
import java.util.List;

/*
 * Adapter for the list of about information.
 */
final class AboutListAdapter extends BaseAdapter {

    final AboutActivity activity;

    /**
     * This raw list must hold only AboutItem objects, because getView and isEnabled cast each
     * entry and anything else fails with a ClassCastException.
     */
    List items = new ArrayList();

    AboutListAdapter(AboutActivity about) {
        super();
        this.activity = about;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean isEnabled(int position) {
        // A row can be clicked only when its item is selectable, and AboutItem's constructor sets
        // that to true.
        return ((AboutItem) items.get(position)).selectable;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = activity.getLayoutInflater()
                    .inflate(R.layout.title_subtitle_item, parent, false);
        } else {
            view = convertView;
        }

        AboutItem item = (AboutItem) items.get(position);
        assert (view != null);
        // Row views are recycled, so the id is reset on every bind to match the item now shown
        // rather than the one shown before.
        view.setId(item.id);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(item.title);
        title.setEnabled(item.enabled);
        TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
        subtitle.setText(item.subtitle);
        // TextUtils.isEmpty treats null and "" alike, so the open source entry, built with an
        // empty subtitle, shows as a single line.
        if (!TextUtils.isEmpty(item.subtitle)) {
            subtitle.setVisibility(View.VISIBLE);
        } else {
            subtitle.setVisibility(View.GONE);
        }
        subtitle.setEnabled(item.enabled);
        return view;
    }

}
