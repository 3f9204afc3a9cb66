/*
 * Lists all wake-up alarms from WakeUpAlarmProvider through a CursorLoader and a
 * WakeUpAlarmAdapter. Multiple-choice selection goes to ActionModeCallback and adding goes to
 * AddAlarmClickListener. The loader's cursor is swapped into the adapter as it arrives. The list
 * layout is rebuilt for the current orientation on view creation and on each configuration change,
 * keeping the adapter and the list state. Enabling an alarm checks for overlaps first and may go
 * through an overlap dialog, whose confirmation disables the conflicts and applies the alarm
 * again. Deletes and saves both notify the feature controller.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceFragment;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.DeleteListener;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.DialogFragmentHelper;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.OverlapListener;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.OverlapWarningDialogFragment;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.database.WakeUpAlarmProvider;

/**
 * Fragment for showing a list of all alarm settings.
 */
public final class SmartWakeUpFragment extends PreferenceFragment
        implements LoaderManager.LoaderCallbacks,
                   ConnectionStateListener,
                   DeleteListener,
                   OverlapListener {

    /**
     * Columns required to represent an alarm.
     */
    private static final String[] PROJECTION_COLUMNS = new String[] {
            "_id",
            "alarm_index",
            "hour",
            "minute",
            "repeat",
            "enabled",
            "alarm_media_path",
            "device_id",
    };

    /**
     * Created once with the fragment and attached to each new add button by setupList.
     */
    private final View.OnClickListener addClickListener = new AddAlarmClickListener(this);

    Accessory accessoryManager;

    /**
     * Set by startActionMode and cleared by ActionModeCallback.onDestroyActionMode or onDetach;
     * null means no selection bar is open.
     */
    ActionMode actionMode;

    private View addButton;

    WakeUpAlarmController alarmHelper;

    private UpdateController featureController;

    /**
     * Created once and kept across layout rebuilds, so its cursor and selection survive a change
     * of orientation.
     */
    WakeUpAlarmAdapter cursorAdapter;

    /**
     * Replaced on each setupList call with the list from the newly inflated layout.
     */
    ListView listView;

    /**
     * Kept so that onConfigurationChanged can rebuild the list inside it.
     */
    private ViewGroup rootView;

    /**
     * Disabling skips the overlap check, so turning an alarm off saves at once. The method returns
     * true when the alarm was saved and false when the overlap dialog was shown instead; for
     * example, enabling an alarm that clashes with another returns false and saves nothing yet.
     */
    boolean applyAlarm(WakeUpAlarm alarm, boolean enabled) {
        WakeUpAlarm[] conflicting = new WakeUpAlarm[0];
        if (enabled) {
            conflicting = alarmHelper.getConflictingAlarms(alarm);
        }
        boolean hasAppliedAlarm;
        if (conflicting.length == 0) {
            alarm.enabled = enabled;
            alarmHelper.saveAlarm(alarm, true);
            featureController.notifyAlarmsChanged();
            hasAppliedAlarm = true;
        } else {
            OverlapWarningDialogFragment dialog = OverlapWarningDialogFragment.newInstance(this, alarm, conflicting);
            DialogFragmentHelper.showDialog(getFragmentManager(), dialog, OverlapWarningDialogFragment.TAG);
            hasAppliedAlarm = false;
        }
        return hasAppliedAlarm;
    }

    /**
     * Shows a message to reconnect the accessory before performing destructive actions.
     */
    final void showWarningDialog() {
        NotConnectedDialogFragment dialog = NotConnectedDialogFragment.newInstance();
        DialogFragmentHelper.showDialog(getFragmentManager(), dialog, NotConnectedDialogFragment.TAG);
    }

    /**
     * Starts the action mode used for selecting alarms.
     */
    void startActionMode() {
        // The activity must be an AppCompatActivity, or this cast throws.
        actionMode = ((android.support.v7.app.AppCompatActivity) getActivity()).startSupportActionMode(new ActionModeCallback(this));
    }

    /**
     * Swaps in the landscape or portrait layout and carries the old ListView's saved instance
     * state over to the new one. It does nothing while the fragment has no activity.
     */
    private void setupList(ViewGroup root) {
        Activity activity = getActivity();
        if (activity != null) {
            ViewGroup contentContainer = (ViewGroup)root.findViewById(R.id.content);
            // Clears the previous layout so that repeated calls do not stack views.
            contentContainer.removeAllViews();

            Parcelable state = null;
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                contentContainer.addView(LayoutInflater.from(activity)
                        .inflate(R.layout.frag_smart_wake_up_land, contentContainer, false));
            } else {
                contentContainer.addView(LayoutInflater.from(activity)
                        .inflate(R.layout.frag_smart_wake_up_port, contentContainer, false));

            }

            // The state is read from the old listView before the field is replaced below; on the
            // first call the field is null and nothing is restored.
            if (listView != null) {
                state = listView.onSaveInstanceState();
            }

            listView = (ListView)contentContainer.findViewById(android.R.id.list);
            if (cursorAdapter == null) {
                cursorAdapter = new WakeUpAlarmAdapter(this, getActivity(), PROJECTION_COLUMNS);
            }
            listView.setAdapter(cursorAdapter);
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            if (state != null) {
                listView.onRestoreInstanceState(state);
            }

            addButton = contentContainer.findViewById(R.id.add_alarm);
            addButton.setOnClickListener(addClickListener);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts or reconnects the loader; its results arrive in onLoadFinished.
        getLoaderManager().initLoader(R.id.smart_wake_up_loader, null, this);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setupList(rootView);
    }

    @Override
    public final void onConnected(Accessory manager) {
        // Nothing to do on connect
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must implement WakeUpFragmentHost, or this cast throws
        // ClassCastException.
        WakeUpFragmentHost application = (WakeUpFragmentHost) getActivity().getApplication();
        featureController = application.getFeatureController();
        accessoryManager = application.getAccessory();
        alarmHelper = new WakeUpAlarmController(getActivity(), application.getWakeUpController(), accessoryManager);
        // The instance is retained, so cursorAdapter and the listeners outlive activity
        // recreation.
        setRetainInstance(true);
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // A null projection, selection and arguments load every column of every row, ordered by
        // alarm_index ascending.
        return new CursorLoader(getActivity(), WakeUpAlarmProvider.ALARM_URI, null,
                null, null, "alarm_index asc");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.frag_smart_wake_up, container, false);
        setupList(rootView);
        return rootView;
    }

    @Override
    public final void onDeleted() {
        if (actionMode != null) {
            // Finishing the bar runs onDestroyActionMode, which drops the selection of the deleted
            // alarms.
            actionMode.finish();
        }
        // After a delete, featureController.notifyAlarmsChanged() is called, as it is after a save in applyAlarm.
        featureController.notifyAlarmsChanged();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    @Override
    public final void onDisconnected(Accessory manager) {
        // Nothing to do on disconnect
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor smartWakeUpCursor = (Cursor) data;
        // swapCursor hands back the old cursor without closing it; the loader owns and closes its
        // cursors.
        cursorAdapter.swapCursor(smartWakeUpCursor);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // Drops the cursor that the loader is about to close.
        cursorAdapter.swapCursor(null);
    }

    @Override
    public final void onOverlapConfirmed(WakeUpAlarm alarm, WakeUpAlarm[] conflicts) {
        // The conflicts are disabled before applyAlarm enables this alarm, and applyAlarm checks
        // for conflicts again.
        alarmHelper.disableAlarms(conflicts);
        applyAlarm(alarm, true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Connection changes are listened for only while the fragment is resumed.
        accessoryManager.removeStateListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        accessoryManager.addStateListener(this);
        Activity activity = getActivity();
        if (activity instanceof android.support.v7.app.AppCompatActivity) {
            android.support.v7.app.AppCompatActivity support = (android.support.v7.app.AppCompatActivity)activity;
            android.support.v7.app.ActionBar actionBar = support.getSupportActionBar();
            if (actionBar != null) {
                // SetAlarmFragment sets a bar that shows only its custom view; this puts home, up
                // and title back.
                actionBar.setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_HOME
                        | android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP
                        | android.support.v7.app.ActionBar.DISPLAY_SHOW_TITLE);
            }
        }
        // Redraws every row on resume without requerying the cursor.
        cursorAdapter.notifyDataSetChanged();
    }
}
