/*
 * Edits one wake-up alarm, either one passed in the arguments or a new one set to the current hour
 * and minute, and saves it through WakeUpAlarmController. Row clicks open a time picker or a
 * repeat-days dialog, whose callbacks change the held alarm and refresh the two summaries. The
 * custom action bar's save and cancel buttons go to the same onClick. Saving needs a connected
 * accessory; when the alarm overlaps others, it goes through an overlap dialog whose confirmation
 * disables the conflicts and retries. The fragment listens for connection changes only between
 * onResume and onPause, and leaves the screen on disconnect.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.DialogFragmentHelper;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.OverlapListener;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.OverlapWarningDialogFragment;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.RepeatDaysDialogFragment;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.RepeatDaysListener;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.TimePickerDialogFragment;

import java.util.Calendar;

/**
 * Fragment for adding or editing alarms.
 */
public final class SetAlarmFragment extends PreferenceFragment implements TimePickerDialog.OnTimeSetListener,
                                                                                    DialogInterface.OnCancelListener,
                                                                                    View.OnClickListener,
                                                                                    ConnectionStateListener,
                                                                                    RepeatDaysListener,
                                                                                    OverlapListener {

    /**
     * Returns a new alarm fragment.
     *
     * @return a new alarm fragment
     */
    public static SetAlarmFragment newInstance() {
        // With no arguments, onCreateView builds a new alarm at the current time.
        return new SetAlarmFragment();
    }

    /**
     * Returns a new alarm fragment for the supplied alarm.
     *
     * @param alarm the alarm to edit
     * @return a new alarm fragment
     */
    public static SetAlarmFragment newInstanceWithAlarm(WakeUpAlarm alarm) {
        SetAlarmFragment fragment = new SetAlarmFragment();
        Bundle args = new Bundle();
        // Stored under the key that onCreateView reads back.
        args.putParcelable("alarm", alarm);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The alarm being edited; it is set in onCreateView and changed in place by the dialog
     * callbacks until it is saved.
     */
    private WakeUpAlarm alarm;

    private TextView timeSummary;

    private TextView repeatSummary;

    private Accessory accessoryManager;

    private WakeUpAlarmController alarmHelper;

    private UpdateController featureController;

    /**
     * The open time picker, or null. It is tracked so that onConfigurationChanged can re-show a
     * copy, and it is cleared on cancel, on time set and at the start of each onClick.
     */
    private TimePickerDialogFragment activeDialog;

    /**
     * Updates displayed summary texts.
     *
     * @param alarm the alarm to use
     */
    private void updateSummaries(WakeUpAlarm alarm) {
        timeSummary.setText(alarmHelper.getTimeText(alarm));
        repeatSummary.setText(alarmHelper.getRepeatText(alarm, true));
    }

    /**
     * Saves the provided alarm, or asks the user first if it overlaps other alarms.
     *
     * @param alarm The alarm to use
     */
    private void saveAlarm(WakeUpAlarm alarm) {
        // An empty result saves at once; any conflict defers the save to the overlap dialog, which
        // calls back onOverlapConfirmed.
        WakeUpAlarm[] conflicts = alarmHelper.getConflictingAlarms(alarm);
        if (conflicts.length == 0) {
            // No conflicts
            alarm.enabled = true;
            // Saving here sets enabled to true first, so an edited alarm that was off is switched
            // on.
            alarmHelper.saveAlarm(alarm, true);
            featureController.notifyAlarmsChanged();
            // Pops this editor synchronously so that the alarm list is shown again.
            getFragmentManager().popBackStackImmediate();
        } else {
            OverlapWarningDialogFragment dialog = OverlapWarningDialogFragment.newInstance(this, alarm,
                    conflicts);
            DialogFragmentHelper.showDialog(getFragmentManager(), dialog, OverlapWarningDialogFragment.TAG);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Dropping the reference keeps a later configuration change from re-showing a cancelled
        // picker.
        activeDialog = null;
    }

    @Override
    public final void onClick(View v) {
        // Reset before dispatch, so only the time row leaves a picker tracked.
        activeDialog = null;
        switch (v.getId()) {
            case R.id.smart_wake_up_set_time: {
                activeDialog = TimePickerDialogFragment.newInstance(alarm.hour, alarm.minute, this, this);
                // Uses the same tag that onConfigurationChanged passes when it re-shows the
                // picker.
                DialogFragmentHelper.replaceDialog(getFragmentManager(), activeDialog, "time_picker_dialog");
                break;
            }
            case R.id.smart_wake_up_set_repeat:
                RepeatDaysDialogFragment dialog = RepeatDaysDialogFragment.newInstance(alarm.repeat, this);
                DialogFragmentHelper.showDialog(getFragmentManager(), dialog, RepeatDaysDialogFragment.TAG);
                break;
            case R.id.actionbar_save:
                // A save while disconnected is refused with a warning; the edited alarm stays in
                // memory on this screen.
                if (accessoryManager.isConnected()) {
                    saveAlarm(alarm);
                } else {
                    NotConnectedDialogFragment warningDialog = NotConnectedDialogFragment.newInstance();
                    DialogFragmentHelper.showDialog(getFragmentManager(), warningDialog, NotConnectedDialogFragment.TAG);
                }
                break;
            case R.id.actionbar_cancel:
                // Edits live only in the alarm field, so popping without saving stores nothing.
                getFragmentManager().popBackStackImmediate();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (activeDialog != null) {
            //Store a copy before overwriting
            TimePickerDialogFragment copy = TimePickerDialogFragment.copyOf(activeDialog);
            //Replace dialog when the configuration changes
            DialogFragmentHelper.replaceDialog(getFragmentManager(), copy, "time_picker_dialog");
        }
        // On a landscape or portrait change, the side padding is reloaded from resources and the
        // current top and bottom padding are kept.
        if (newConfig != null) {
            Activity activity = getActivity();
            if (activity != null) {
                View v = activity.findViewById(R.id.smart_wake_up_layout);
                if (v != null &&
                    (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                     newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)) {
                    int top = v.getPaddingTop();
                    int bottom = v.getPaddingBottom();
                    v.setPadding(
                            activity.getResources()
                                    .getDimensionPixelSize(R.dimen.alarm_set_screen_edge_left_and_right_margin),
                            top,
                            activity.getResources()
                                    .getDimensionPixelSize(R.dimen.alarm_set_screen_edge_left_and_right_margin),
                            bottom);
                }
            }
        }
    }

    @Override
    public final void onConnected(Accessory manager) {
        // Nothing to do on connect
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must implement WakeUpHost, or this cast throws ClassCastException.
        WakeUpHost application = (WakeUpHost)getActivity().getApplication();
        accessoryManager = application.getAccessory();
        featureController = application.getFeatureController();
        alarmHelper = new WakeUpAlarmController(getActivity(), application.getWakeUpController(), accessoryManager);
        setHasOptionsMenu(true);
        // The instance is retained across activity recreation, so fields such as alarm and
        // activeDialog keep their values.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Bundle args = getArguments();
        WakeUpAlarm tmp = null;
        if (args != null) {
            tmp = args.getParcelable("alarm");
        }
        // Without an argument alarm, hour and minute come from the current time; for example, at
        // 07:42 the new alarm starts at hour 7, minute 42.
        if (tmp == null) {
            Calendar now = Calendar.getInstance();
            //A new alarm starts at the current time
            tmp = new WakeUpAlarm(0, 0L, false,
                    now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 0, 1L);
        }
        // Assigned on every view creation, so each newly built view starts from the argument
        // alarm, or from the current time when there is none.
        alarm = tmp;

        View root = inflater.inflate(R.layout.frag_set_smart_wake_up, container, false);
        // Only the two rows get listeners here; the save and cancel buttons are wired in onResume
        // on the action bar view.
        root.findViewById(R.id.smart_wake_up_set_time).setOnClickListener(this);
        timeSummary = (TextView) root.findViewById(R.id.smart_wake_up_set_time_summary);
        root.findViewById(R.id.smart_wake_up_set_repeat).setOnClickListener(this);
        repeatSummary = (TextView) root.findViewById(R.id.smart_wake_up_set_repeat_summary);
        return root;
    }

    @Override
    public final void onDisconnected(Accessory manager) {
        // This fragment should not be shown if disconnected
        Activity activity = getActivity();
        if (activity != null) {
            // popBackStack is asynchronous, unlike the popBackStackImmediate calls used after save
            // and cancel.
            activity.getFragmentManager().popBackStack();
        }
    }

    @Override
    public final void onOverlapConfirmed(WakeUpAlarm alarm, WakeUpAlarm[] conflicts) {
        // The conflicts are disabled before the retry through saveAlarm, which checks for
        // conflicts again.
        alarmHelper.disableAlarms(conflicts);
        saveAlarm(alarm);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with addStateListener in onResume, so disconnects are acted on only while the
        // fragment is resumed.
        accessoryManager.removeStateListener(this);
    }

    @Override
    public final void onRepeatDaysSelected(int repeatDays) {
        // The dialog's value replaces the whole repeat field rather than merging with the old one.
        alarm.repeat = repeatDays;
        updateSummaries(alarm);
    }

    @Override
    public final void onResume() {
        super.onResume();
        accessoryManager.addStateListener(this);
        // Refreshed on every resume; this is also the first time the summaries are filled after
        // onCreateView.
        updateSummaries(alarm);
        Activity activity = getActivity();
        if (activity instanceof android.support.v7.app.AppCompatActivity) {
            android.support.v7.app.AppCompatActivity support = (android.support.v7.app.AppCompatActivity)activity;
            android.support.v7.app.ActionBar actionBar = support.getSupportActionBar();
            if (actionBar != null) {
                // Replaces the title and up arrow with the custom ab_done view, whose cancel and
                // save buttons both route to onClick.
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
                View actionBarView;
                actionBarView = View.inflate(getActivity(), R.layout.ab_done, null);
                if (actionBarView != null) {
                    View button;
                    button = actionBarView.findViewById(R.id.actionbar_cancel);
                    if (button != null) {
                        button.setOnClickListener(this);
                    }
                    button = actionBarView.findViewById(R.id.actionbar_save);
                    if (button != null) {
                        button.setOnClickListener(this);
                    }
                }
                actionBar.show();
                actionBar.setCustomView(actionBarView);
            }
        }
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        alarm.hour = hourOfDay;
        alarm.normalizeTime();
        alarm.minute = minute;
        alarm.normalizeTime();
        updateSummaries(alarm);
        // Clears the tracked picker so that a later configuration change does not re-show it.
        activeDialog = null;
    }
}
