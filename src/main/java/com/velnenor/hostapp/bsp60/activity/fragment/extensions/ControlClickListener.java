/*
 * Opens the settings for a row's control. It reuses the active screen for that control when one
 * exists, and otherwise builds a screen that is never added to the screen list and serves only to
 * carry the ids startConfiguration needs.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

import android.view.View;

import com.velnenor.hostapp.bsp60.extension.AppScreen;

final class ControlClickListener implements View.OnClickListener {

    final ExtensionListAdapter adapter;

    ControlClickListener(ExtensionListAdapter extensionListAdapter) {
        adapter = extensionListAdapter;
    }

    @Override
    public final void onClick(View v) {
        ExtensionItem item = (ExtensionItem) v.getTag();
        AppScreen session = adapter.findSession(item.control);
        if (session == null) {
            session = adapter.owner.controlFactory.
                    createScreen(item.control);
        }
        ManageExtensionsFragment.startConfiguration(adapter.owner, session);
    }
}
