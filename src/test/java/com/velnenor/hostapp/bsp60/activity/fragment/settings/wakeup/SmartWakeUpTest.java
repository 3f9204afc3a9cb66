package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.service.AccessoryService;
import com.velnenor.hostapp.bsp60.activity.WakeUpActivity;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.DeleteAlarmDialogFragment;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.OverlapWarningDialogFragment;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The smart wake-up alarms, from the app's start with the stand-in accessory connected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class SmartWakeUpTest {

    private A3Application app;
    private StandInAccessory standIn;
    private WakeUpAlarmController alarms;
    private AlarmManager alarmManager;

    @Before
    public void connect() throws Exception {
        app = (A3Application) RuntimeEnvironment.getApplication();
        Host.callOwnProvider(app);
        // The same controller ExtensionMessageHandler and WakeUpHandler build.
        alarms = new WakeUpAlarmController(app, app.getWakeUpController(), app.getAccessory());
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        standIn = new StandInAccessory();
        Host.saveAddress(app);
        app.getAccessory().connect();
        await(() -> standIn.received(24).size() == alarms.getMaxAlarms());
        // The service's hourly time sync is scheduled on connect too.
        await(() -> shadowOf(alarmManager).getNextScheduledAlarm() != null);
        standIn.received.clear();
    }

    /** The alarm slots sent since the session, each as "index minuteOfDay repeat enabled". */
    private List<String> slots() {
        List<String> slots = new ArrayList<>();
        for (AccessoryMessage message : standIn.received(24)) {
            Object slot = ReflectionHelpers.getField(message, "sensor");
            slots.add(ReflectionHelpers.getField(slot, "alarmIndex") + " "
                    + ReflectionHelpers.getField(slot, "minuteOfDay") + " "
                    + ReflectionHelpers.getField(slot, "repeatDays") + " "
                    + ReflectionHelpers.getField(slot, "enabled"));
        }
        return slots;
    }

    private String stored() {
        return Arrays.toString(alarms.getAllAlarms()).replaceAll("WakeUpAlarm|id=\\d+, ", "");
    }

    private WakeUpActivity openList(int rows) throws Exception {
        WakeUpActivity activity = Robolectric.buildActivity(WakeUpActivity.class).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        await(() -> list.getCount() == rows && list.getChildCount() > 0);
        return activity;
    }

    private static View row(WakeUpActivity activity, int position) {
        return ((ListView) activity.findViewById(android.R.id.list)).getChildAt(position);
    }

    private static DialogFragment dialog(WakeUpActivity activity, String tag) throws Exception {
        Host.step();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    private static void press(DialogFragment dialog, int button) throws Exception {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        Host.step();
    }

    /** On the alarm screen: picks the time, toggles the repeat rows (Monday first), saves. */
    private static void setAndSave(WakeUpActivity activity, int hour, int minute, int... days)
            throws Exception {
        Host.step();
        activity.findViewById(R.id.smart_wake_up_set_time).performClick();
        DialogFragment picker = dialog(activity, "time_picker_dialog");
        ((TimePickerDialog) picker.getDialog()).updateTime(hour, minute);
        press(picker, DialogInterface.BUTTON_POSITIVE);
        activity.findViewById(R.id.smart_wake_up_set_repeat).performClick();
        DialogFragment repeat = dialog(activity, "RepeatDaysDialogFragment");
        for (int day : days) {
            ((AlertDialog) repeat.getDialog()).getListView().performItemClick(null, day, day);
        }
        press(repeat, DialogInterface.BUTTON_POSITIVE);
        activity.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_save).performClick();
        Host.step();
    }

    @Test
    public void listShowsAlarmsAndItsSwitchSavesAndSendsTheSlot() throws Exception {
        WakeUpActivity activity = openList(2);
        assertTrue(((TextView) row(activity, 0).findViewById(android.R.id.title)).getText().toString().contains("7:00"));
        assertEquals("Weekdays", ((TextView) row(activity, 0).findViewById(android.R.id.summary)).getText().toString());
        assertEquals("Weekends", ((TextView) row(activity, 1).findViewById(android.R.id.summary)).getText().toString());
        CompoundButton toggle = row(activity, 0).findViewById(R.id.switchWidget);
        assertTrue(toggle.isEnabled());
        toggle.performClick();
        await(() -> standIn.received(24).size() == 1);
        assertTrue(alarms.getAlarmByIndex(0).enabled);
        row(activity, 0).findViewById(R.id.switchWidget).performClick();
        await(() -> standIn.received(24).size() == 2);
        assertEquals(Arrays.asList("0 420 62 true", "0 420 62 false"), slots());
        assertFalse(alarms.getAlarmByIndex(0).enabled);
    }

    @Test
    public void disconnectedListDisablesSwitchesAndWarns() throws Exception {
        standIn.hangUp();
        await(() -> !app.getAccessory().isConnected());
        WakeUpActivity activity = openList(2);
        assertFalse(row(activity, 0).findViewById(R.id.switchWidget).isEnabled());
        activity.findViewById(R.id.add_alarm).performClick();
        assertNotNull(dialog(activity, NotConnectedDialogFragment.TAG));
        assertFalse(row(activity, 0).findViewById(R.id.header_setting).performLongClick());
    }

    @Test
    public void addSavesSendsAndUpdatesTheNotification() throws Exception {
        // The service the app runs while connected; it registers for the alarm updates.
        Robolectric.buildService(AccessoryService.class).create();
        WakeUpActivity activity = openList(2);
        activity.findViewById(R.id.add_alarm).performClick();
        setAndSave(activity, 6, 30, 0, 6);
        await(() -> standIn.received(24).size() == 1);
        assertEquals(Arrays.asList("2 390 3 true"), slots());
        assertTrue(stored().endsWith("{alarmIndex=2, repeat=3, hour=6, minute=30, enabled=true}]"));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification(666);
        assertEquals(View.VISIBLE, notification.contentView.apply(app, null)
                .findViewById(R.id.smart_wake_up_icon).getVisibility());
        await(() -> ((ListView) activity.findViewById(android.R.id.list)).getCount() == 3);
    }

    @Test
    public void editOverlappingAnotherDisablesAndSendsIt() throws Exception {
        WakeUpAlarm weekdays = alarms.getAlarmByIndex(0);
        weekdays.enabled = true;
        alarms.saveAlarm(weekdays, false);
        WakeUpActivity activity = openList(2);
        row(activity, 1).findViewById(R.id.header_setting).performClick();
        setAndSave(activity, 7, 0, 0);
        press(dialog(activity, OverlapWarningDialogFragment.TAG), DialogInterface.BUTTON_POSITIVE);
        await(() -> standIn.received(24).size() == 2);
        assertEquals(Arrays.asList("0 420 62 false", "1 420 67 true"), slots());
        assertEquals("[{alarmIndex=0, repeat=62, hour=7, minute=0, enabled=false}, "
                + "{alarmIndex=1, repeat=67, hour=7, minute=0, enabled=true}]", stored());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content) instanceof SmartWakeUpFragment);
    }

    @Test
    public void addStopsAtTheMaximum() throws Exception {
        for (int hour = 12; hour < 15; hour++) {
            alarms.saveAlarm(new WakeUpAlarm(0, 0, false, hour, 0, 0, 1), false);
        }
        WakeUpActivity activity = openList(5);
        activity.findViewById(R.id.add_alarm).performClick();
        Host.step();
        assertEquals("You can set up to 5 alarms.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.content) instanceof SmartWakeUpFragment);
    }

    @Test
    public void selectionModeMarksAllAndDeletesThenSendsEverySlot() throws Exception {
        WakeUpActivity activity = openList(2);
        SmartWakeUpFragment list = (SmartWakeUpFragment) activity.getFragmentManager().findFragmentById(R.id.content);
        row(activity, 0).findViewById(R.id.header_setting).performLongClick();
        Host.step();
        TextView count = activity.findViewById(R.id.select_item_num_text);
        assertEquals("1 selected", count.getText().toString());
        count.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_mark_all, 0);
        Host.step();
        assertEquals("2 selected", count.getText().toString());
        count.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_unmark_all, 0);
        Host.step();
        assertEquals("0 selected", count.getText().toString());
        assertFalse(list.actionMode.getMenu().findItem(R.id.menu_delete).isVisible());
        count.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_mark_all, 0);
        Host.step();
        list.actionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        press(dialog(activity, DeleteAlarmDialogFragment.TAG), DialogInterface.BUTTON_POSITIVE);
        await(() -> standIn.received(24).size() == 5);
        assertEquals("[]", stored());
        assertEquals(Arrays.asList("0 0 0 false", "1 0 0 false", "2 0 0 false", "3 0 0 false", "4 0 0 false"),
                slots());
        assertEquals(null, list.actionMode);
    }

    @Test
    public void onceAlarmIsDisabledWhenItsCancelAlarmFires() throws Exception {
        WakeUpActivity activity = openList(2);
        activity.findViewById(R.id.add_alarm).performClick();
        setAndSave(activity, 5, 15);
        ShadowAlarmManager.ScheduledAlarm scheduled = shadowOf(alarmManager).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.type);
        assertEquals("alarm:BSP60#3", shadowOf(scheduled.operation).getSavedIntent().getDataString());
        shadowOf(alarmManager).fireAlarm(scheduled);
        Host.step();
        assertFalse(alarms.getAlarmByIndex(2).enabled);
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }

    @Test
    public void firedAlarmReportDisablesTheOnceAlarmsOnly() throws Exception {
        WakeUpAlarm weekdays = alarms.getAlarmByIndex(0);
        weekdays.enabled = true;
        alarms.saveAlarm(weekdays, false);
        alarms.saveAlarm(new WakeUpAlarm(0, 0, true, 5, 0, 0, 1), false);
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        standIn.sendFiredAlarms(Arrays.asList(2, 0));
        await(() -> !alarms.getAlarmByIndex(2).enabled && shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        assertTrue(alarms.getAlarmByIndex(0).enabled);
    }

    /** Stores the scheduled one-time alarms and reads them back, each as "id time", sorted. */
    private static String storeAndRead(AlarmRepository repository, List<ScheduledAlarm> alarms) {
        repository.setAlarms(alarms);
        List<String> read = new ArrayList<>();
        for (ScheduledAlarm alarm : (List<ScheduledAlarm>) repository.getAlarms()) {
            read.add(alarm.id + " " + alarm.alarmTime);
        }
        read.sort(null);
        return read.toString();
    }

    @Test
    public void scheduledOnceAlarmsKeepEachIdWithItsTimeEvenAtTheSameTime() {
        AlarmRepository repository = app.getWakeUpController().alarmRepository;
        List<ScheduledAlarm> scheduled = new ArrayList<>(Arrays.asList(
                new ScheduledAlarm(3, 2000), new ScheduledAlarm(4, 1000)));
        assertEquals("[3 2000, 4 1000]", storeAndRead(repository, scheduled));
        scheduled.add(new ScheduledAlarm(5, 1000));
        assertEquals("[3 2000, 4 1000, 5 1000]", storeAndRead(repository, scheduled));
    }

    @Test
    public void quickAlarmAnswersSavedTooLateDuplicateAndFull() throws Exception {
        long soon = System.currentTimeMillis() + 3600000L;
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(soon);
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int minute = time.get(Calendar.MINUTE);
        assertEquals(3, alarms.addQuickAlarm(soon + 86400000L));
        assertEquals(1, alarms.addQuickAlarm(soon));
        await(() -> standIn.received(24).size() == 1);
        assertEquals(Arrays.asList("2 " + (hour * 60 + minute) + " 0 true"), slots());
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        alarms.saveAlarm(new WakeUpAlarm(0, 0, true, hour, minute, 127, 1), false);
        assertEquals(4, alarms.addQuickAlarm(soon));
        alarms.saveAlarm(new WakeUpAlarm(0, 0, false, (hour + 2) % 24, 0, 0, 1), false);
        assertEquals(5, alarms.addQuickAlarm(soon + 600000L));
    }
}
