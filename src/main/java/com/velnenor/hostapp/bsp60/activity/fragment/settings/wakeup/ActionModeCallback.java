/*
 * Drives the selection bar for the alarm list of SmartWakeUpFragment. It fills the bar with a
 * count label and a delete item, keeps the list's checked rows and the adapter's selectedAlarms in
 * step, and clears the selection when the bar closes. Creation inflates the views once. Each
 * invalidate of owner.actionMode reruns onPrepareActionMode, which refreshes the count and the
 * delete item and builds a fresh popup. Tapping the count shows that popup, and its mark-all or
 * unmark-all item comes back through onMenuItemClick. Delete hands the selected alarms to a
 * confirmation dialog only while the accessory is connected.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.app.FragmentManager;
import android.database.Cursor;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.DeleteAlarmDialogFragment;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.DialogFragmentHelper;

final class ActionModeCallback implements ActionMode.Callback, View.OnClickListener,
        PopupMenu.OnMenuItemClickListener {

    /**
     * Set in onCreateActionMode and rewritten with the checked count in each onPrepareActionMode;
     * it also anchors the popup.
     */
    private TextView selectedCountText;

    /**
     * Found once in onCreateActionMode, then shown or hidden by onPrepareActionMode according to
     * the checked count.
     */
    private MenuItem deleteItem;

    /**
     * Replaced on every onPrepareActionMode, so its mark-all or unmark-all item follows the latest
     * check count.
     */
    private PopupMenu popupMenu;

    /**
     * Fragment whose package-private listView, cursorAdapter, actionMode and accessoryManager
     * fields this callback reads and changes.
     */
    final SmartWakeUpFragment owner;

    ActionModeCallback(SmartWakeUpFragment owner) {
        this.owner = owner;
    }

    /**
     * Unchecks every row, then invalidates the bar so onPrepareActionMode recounts (now 0, hiding
     * delete and offering mark all), and finally empties the adapter's selection list.
     */
    private void clearSelection() {
        for (int i = 0; i < owner.listView.getCount(); ++i) {
            owner.listView.setItemChecked(i, false);
        }
        if (owner.actionMode != null) {
            owner.actionMode.invalidate();
        }
        owner.cursorAdapter.selectedAlarms.clear();
    }

    /**
     * Handles a click on the delete item of the action mode.
     */
    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean handled = false;
        // Any other item id returns false and leaves the selection unchanged.
        if (item.getItemId() == R.id.menu_delete) {
            if (owner.accessoryManager.isConnected()) {
                FragmentManager fragmentManager = owner.getFragmentManager();
                WakeUpAlarmAdapter adapter = owner.cursorAdapter;
                WakeUpAlarm[] selected = new WakeUpAlarm[adapter.selectedAlarms.size()];
                for (int i = 0; i < adapter.selectedAlarms.size(); i++) {
                    // Each entry is cast, so the adapter's selection must hold only WakeUpAlarm
                    // objects or a ClassCastException is thrown.
                    selected[i] = (WakeUpAlarm) adapter.selectedAlarms.get(i);
                }
                DeleteAlarmDialogFragment deleteDialog = DeleteAlarmDialogFragment.newInstance(owner, selected);
                DialogFragmentHelper.showDialog(fragmentManager, deleteDialog, DeleteAlarmDialogFragment.TAG);
            } else {
                // Without a connection nothing is deleted, but the click still counts as handled.
                owner.showWarningDialog();
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onClick(View v) {
        // popupMenu is null until onPrepareActionMode has run.
        if (popupMenu != null) {
            popupMenu.show();
        }
    }

    /**
     * Sets up the custom selection view and the delete menu.
     */
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The bar is looked up in the activity's view tree; if it is absent, only the colour
        // change is skipped.
        View topBar = owner.getActivity().findViewById(R.id.action_mode_bar);
        if (topBar != null) {
            topBar.setBackgroundResource(R.color.action_mode_action_bar_color);
        }
        View spinnerView = View.inflate(owner.getActivity(), R.layout.ab_selected_spinner, null);
        // selectedCountText and deleteItem are kept for onPrepareActionMode, which updates them.
        selectedCountText = (TextView) spinnerView.findViewById(R.id.select_item_num_text);
        mode.setCustomView(spinnerView);
        mode.getMenuInflater().inflate(R.menu.delete_menu, menu);
        deleteItem = menu.findItem(R.id.menu_delete);
        return true;
    }

    /**
     * Clears the selection when the action mode ends.
     */
    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // owner.actionMode is cleared last, so clearSelection still sees the ending mode and
        // invalidates it.
        owner.cursorAdapter.selectionMode = false;
        owner.cursorAdapter.selectedAlarms.clear();
        clearSelection();
        owner.actionMode = null;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // Checks every row, invalidates so the count and popup refresh, then adds one alarm
            // per cursor row to the adapter's selection.
            case R.id.menu_mark_all: {
                for (int i = 0; i < owner.listView.getCount(); ++i) {
                    owner.listView.setItemChecked(i, true);
                }
                if (owner.actionMode != null) {
                    owner.actionMode.invalidate();
                }
                WakeUpAlarmAdapter adapter = owner.cursorAdapter;
                //Select every alarm in the cursor
                Cursor c = adapter.getCursor();
                if (c != null) {
                    // Rewinds before the loop so that moveToNext starts at row 0, whatever
                    // position earlier reads left the shared cursor in.
                    c.moveToPosition(-1);
                    while (c.moveToNext()) {
                        adapter.selectAlarm(adapter.createAlarmFromCursor(c));
                    }
                }
                handled = true;
                break;
            }
            case R.id.menu_unmark_all:
                clearSelection();
                handled = true;
                break;
            default: //Do nothing. Result is false.
        }
        return handled;
    }

    /**
     * Updates the selected count, the popup menu and the delete item.
     */
    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The count is passed twice, once to pick the plural form and once as the format argument;
        // for example, 3 checked rows pick the plural form for 3 and fill in 3.
        selectedCountText.setText(owner.getResources()
                .getQuantityString(R.plurals.selected_items,
                        owner.listView.getCheckedItemCount(),
                        owner.listView.getCheckedItemCount()));
        selectedCountText.setOnClickListener(this);
        // The new popup replaces the previous one, so onClick shows the menu built from the
        // current count.
        popupMenu = new PopupMenu(owner.getActivity(), selectedCountText);
        popupMenu.setOnMenuItemClickListener(this);

        MenuInflater inflater = popupMenu.getMenuInflater();

        deleteItem.setVisible(owner.listView.getCheckedItemCount() > 0);
        // With 4 of 4 rows checked, unmark all is offered; with 2 of 4, mark all is offered. An
        // empty list gives 0 == 0, so it offers unmark all.
        if (owner.listView.getCheckedItemCount() == owner.listView.getCount()) {
            inflater.inflate(R.menu.unmark_all_menu, popupMenu.getMenu());
        } else {
            inflater.inflate(R.menu.mark_all_menu, popupMenu.getMenu());
        }

        return true;
    }
}
