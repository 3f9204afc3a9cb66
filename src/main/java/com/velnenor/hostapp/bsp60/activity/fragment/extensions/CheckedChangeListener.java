/*
 * Reacts when a row's radio becomes checked. An extension row builds a screen for its control,
 * remembers the control's package and hands the screen to the fragment. The none row clears every
 * screen and redraws the list. Unchecking is ignored; the radios are always redrawn from the
 * screens that exist.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

import android.widget.CompoundButton;

import com.velnenor.hostapp.bsp60.extension.AppScreen;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ExtensionListAdapter adapter;

    CheckedChangeListener(ExtensionListAdapter extensionListAdapter) {
        adapter = extensionListAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // getView sets each radio's tag to its row item, so the cast always finds a ListItem here.
        ListItem checkedItem = (ListItem) buttonView.getTag();
        if (isChecked) {
            if (checkedItem instanceof ExtensionItem) {
                AppScreen session = adapter.owner.controlFactory.createScreen(checkedItem.control);

                // The package is saved before handleSession runs, so it is stored even when the
                // extension still needs the user's approval.
                adapter.owner.preferences.putString(
                        "preference_selected_extension_package_name",
                        session.control.extension.packageName);
                adapter.owner.handleSession(session);
            } else {
                String name = adapter.owner.preferences.getStringOrDefault(
                        "preference_selected_extension_package_name", null);
                // The marker value is written only when some package name was stored before.
                if (name != null) {
                    adapter.owner.preferences.putString(
                            "preference_selected_extension_package_name",
                            "not_selected_item");
                }
                adapter.owner.sessions.removeAll();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
