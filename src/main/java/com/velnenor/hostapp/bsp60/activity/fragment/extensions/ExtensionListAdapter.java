/*
 * Supplies the rows of the extensions list: a none row followed by one row per control from the
 * extension manager. Each row has a radio that is checked when a screen for that control exists.
 * Rows come from two layouts, and recycled views keep a ViewHolder in their tag. Radio changes go
 * to CheckedChangeListener and settings taps go to ControlClickListener, and both act through the
 * owning fragment.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.extension.AppScreen;
import com.velnenor.hostapp.bsp60.extension.Control;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * List adapter
 */
final class ExtensionListAdapter extends ArrayAdapter {

    /**
     * Gives the listeners and the row-building code access to the fragment's manager, factory,
     * preferences and screens.
     */
    final ManageExtensionsFragment owner;
    /**
     * A themed context, used for inflating the rows.
     */
    private final Context context;

    /**
     * All rows share one listener instance, which learns which row fired from the radio's tag.
     */
    private final CompoundButton.OnCheckedChangeListener checkListener =
            new CheckedChangeListener(this);
    private final View.OnClickListener clickListener =
            new ControlClickListener(this);

    /**
     * The owner's extension manager and screens must already be set, because buildItems and
     * getView read them.
     */
    public ExtensionListAdapter(ManageExtensionsFragment owner, Context context) {
        super(context, R.layout.list_item_extension);
        this.owner = owner;
        this.context = context;
        addAll(buildItems());
    }

    /**
     * Scans the current screens in order and returns the first whose control equals the given one,
     * or null if none does. Objects.equals also lets null controls be compared.
     */
    final AppScreen findSession(Control control) {
        for (int i = 0; i < owner.sessions.getScreenCount(); i++) {
            AppScreen cur = owner.sessions.getScreen(i);
            if (Objects.equals(cur.control, control)) {
                return cur;
            }
        }
        return null;
    }

    /**
     * Position 0 is always a NoneItem, followed by one ExtensionItem per control in order. For
     * example, 2 controls give 3 rows.
     */
    final List buildItems() {
        List<ListItem> items = new ArrayList<>();
        List<Control> controls = owner.extensionManager.getControls();
        ListItem notSelected = new NoneItem(owner);
        items.add(notSelected);
        for (Control control : controls) {
            ExtensionItem item = new ExtensionItem(owner);
            item.control = control;
            items.add(item);
        }
        return items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view for a none row always comes from the none layout, because
        // getItemViewType keeps the two kinds of row apart.
        final ListItem item = (ListItem) getItem(position);
        if (item instanceof NoneItem) {
            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater li = LayoutInflater.from(context);
                convertView = li.inflate(R.layout.list_item_extension_not_selected, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The tag lets CheckedChangeListener recognise this as the none row.
            holder.radio.setTag(item);
            // The "none" row is checked only while no screen exists. A recycled radio keeps its
            // listener, which must not hear this.
            boolean found = owner.sessions.getScreenCount() == 0;
            holder.radio.setOnCheckedChangeListener(null);
            holder.radio.setChecked(found);
            holder.radio.setOnCheckedChangeListener(checkListener);
        } else {
            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater li = LayoutInflater.from(context);
                convertView = li.inflate(R.layout.list_item_extension, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AppScreen session = findSession(item.control);
            holder.radio.setTag(item);
            boolean found = session != null;
            // Without detaching first, drawing an active row would check its radio and run
            // handleSession again.
            holder.radio.setOnCheckedChangeListener(null);
            holder.radio.setChecked(found);
            holder.radio.setOnCheckedChangeListener(checkListener);
            holder.icon.setImageDrawable(item.control.getAppIcon());
            holder.label.setText(item.control.getLabel());
            // ControlClickListener reads the row's control from this tag.
            holder.settingsButton.setTag(item);
            holder.settingsButton.setOnClickListener(clickListener);
        }
        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        // There are two row layouts, so the list keeps a separate recycle pool for each.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // A NoneItem gives 0 and any other item gives 1. With buildItems this means position 0 is
        // type 0.
        return getItem(position) instanceof NoneItem ? 0 : 1;
    }
}
