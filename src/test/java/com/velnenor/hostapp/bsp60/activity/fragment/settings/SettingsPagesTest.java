package com.velnenor.hostapp.bsp60.activity.fragment.settings;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.ActionSettingsActivity;
import com.velnenor.hostapp.bsp60.activity.MainActivity;
import com.velnenor.hostapp.bsp60.activity.TriggerWordSettingsActivity;
import com.velnenor.hostapp.bsp60.activity.WakeUpActivity;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarm;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarmController;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.ChargeMode;
import com.velnenor.hostapp.bsp60.charging.ChargeModeSettings;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.PatternRequest;
import com.velnenor.hostapp.bsp60.charging.PatternType;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;
import com.velnenor.hostapp.bsp60.charging.ToggleSettings;
import com.velnenor.hostapp.bsp60.utils.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The settings tab, the action settings and the trigger-word screen, each from the app's start with
 * the stand-in accessory connected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class SettingsPagesTest {

    private A3Application app;
    private StandInAccessory standIn;

    @Before
    public void connectStandIn() throws Exception {
        app = (A3Application) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        standIn = new StandInAccessory();
        Host.saveAddress(app);
        app.getSettings().putInt("preference_setup_step", 5);
        app.getSettings().putBoolean("setup_complete", true);
        app.getAccessory().connect();
        // The session burst sends all three settings once.
        await(() -> !standIn.received(48).isEmpty() && !standIn.received(43).isEmpty()
                && !standIn.received(44).isEmpty());
    }

    @Test
    public void displayInSleepSwitchSendsTheNewValue() throws Exception {
        PreferenceFragment settings = settingsTab();
        click(settings, "preference_display_in_sleep");
        await(() -> standIn.received(48).size() == 2);
        assertArrayEquals(bytes(AccessoryMessage.newBuilder().setPatternRequest(PatternRequest.newBuilder()
                .setPattern(PatternType.forNumber(1)).buildPartial()).buildPartial()), bytes(last(48)));
    }

    @Test
    public void entriesShowTheirSummariesAndOpenTheirScreens() throws Exception {
        app.getSettings().putString("preference_trigger_word", "0");
        PreferenceFragment settings = settingsTab();
        Preference triggerWord = settings.findPreference("preference_trigger_word");
        Preference wakeUp = settings.findPreference("preference_smart_wake_up");
        String word = app.getResources().getStringArray(R.array.entries_trigger_word)[0];
        await(() -> word.equals(String.valueOf(triggerWord.getSummary())));
        assertEquals(app.getString(R.string.summary_no_alarms_set), wakeUp.getSummary().toString());

        Host.callOwnProvider(app);
        WakeUpAlarmController alarms = new WakeUpAlarmController(app, app.getWakeUpController(),
                app.getAccessory());
        WakeUpAlarm weekdays = alarms.getAllAlarms()[0];
        weekdays.enabled = true;
        alarms.saveAlarm(weekdays, false);
        String summary = app.getString(R.string.weekdays) + " " + TimeUtils.formatTime(app, 7, 0);
        await(() -> summary.equals(String.valueOf(wakeUp.getSummary())));

        assertEquals(TriggerWordSettingsActivity.class.getName(), opened(settings, "preference_trigger_word"));
        assertEquals(WakeUpActivity.class.getName(), opened(settings, "preference_smart_wake_up"));
        assertEquals(ActionSettingsActivity.class.getName(), opened(settings, "preference_action"));
    }

    @Test
    public void triggerWordSummaryIsBuiltAfterTheTabIsLeft() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        String tag = "android:switcher:" + R.id.pager + ":1";
        await(() -> main.get().getFragmentManager().findFragmentByTag(tag) != null);
        Preference triggerWord = ((PreferenceFragment) main.get().getFragmentManager().findFragmentByTag(tag))
                .findPreference("preference_trigger_word");
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // The tab resumes and is left before its summary task runs.
        main.pause().resume().pause().stop().destroy();
        for (Runnable task : held) {
            task.run();
        }
        String word = app.getResources().getStringArray(R.array.entries_trigger_word)[2];
        await(() -> word.equals(String.valueOf(triggerWord.getSummary())));
    }

    @Test
    public void withoutTelephonyTheTriggerWordEntryIsRemoved() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
        PreferenceFragment settings = settingsTab();
        assertNull(settings.findPreference("preference_trigger_word"));
        assertNotNull(settings.findPreference("preference_smart_wake_up"));
    }

    @Test
    public void decliningTheMusicActionUnchecksItAndSendsNothing() throws Exception {
        PreferenceFragment actions = actionSettings();
        int sent = standIn.received(43).size();
        click(actions, "preference_music_action");
        Host.step();
        DialogFragment confirm = (DialogFragment) actions.getFragmentManager()
                .findFragmentByTag("action_confirm_dialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.step();
        assertFalse(app.getSettings().getBoolean("preference_music_action", true));
        assertFalse(((TwoStatePreference) actions.findPreference("preference_music_action")).isChecked());

        // The next message is the iconic action's: the declined one sent nothing.
        click(actions, "preference_iconic_action");
        await(() -> standIn.received(43).size() == sent + 1);
        assertArrayEquals(bytes(toggles(false, false)), bytes(last(43)));
    }

    @Test
    public void confirmingTheMusicActionSendsItAndNoLongerAsksWhenTold() throws Exception {
        PreferenceFragment actions = actionSettings();
        int sent = standIn.received(43).size();
        click(actions, "preference_music_action");
        Host.step();
        Dialog dialog = ((DialogFragment) actions.getFragmentManager()
                .findFragmentByTag("action_confirm_dialog")).getDialog();
        ((CheckBox) dialog.findViewById(R.id.chk_show_again)).setChecked(true);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> standIn.received(43).size() == sent + 1);
        assertArrayEquals(bytes(toggles(true, true)), bytes(last(43)));

        click(actions, "preference_music_action");
        await(() -> standIn.received(43).size() == sent + 2);
        click(actions, "preference_music_action");
        await(() -> standIn.received(43).size() == sent + 3);
        assertArrayEquals(bytes(toggles(true, true)), bytes(last(43)));
    }

    @Test
    public void choosingATriggerWordStoresItAndSendsItsMode() throws Exception {
        Activity activity = Robolectric.buildActivity(TriggerWordSettingsActivity.class).setup().get();
        // The list is the fragment's view, which takes the id of its <fragment> tag.
        ListView list = (ListView) activity.getFragmentManager()
                .findFragmentById(R.id.triggerword_settings_fragment).getView();
        await(() -> radio(list, 2).isChecked());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        await(() -> standIn.received(44).size() == 2);
        assertEquals("0", app.getSettings().getStringOrDefault("preference_trigger_word", null));
        assertArrayEquals(bytes(AccessoryMessage.newBuilder().setChargeModeSettings(ChargeModeSettings.newBuilder()
                .setChargeMode(ChargeMode.forNumber(0)).buildPartial()).buildPartial()), bytes(last(44)));
        assertTrue(radio(list, 0).isChecked());
        assertFalse(radio(list, 2).isChecked());
    }

    /** Taps the entry and gives the class of the screen it started. */
    private static String opened(PreferenceFragment fragment, String key) {
        click(fragment, key);
        return shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName();
    }

    private static RadioButton radio(ListView list, int position) {
        return (RadioButton) list.getAdapter().getView(position, null, list).findViewById(R.id.radiobtn);
    }

    private static AccessoryMessage toggles(boolean music, boolean iconic) {
        return AccessoryMessage.newBuilder().setToggleSettings(ToggleSettings.newBuilder().setNotify(music)
                .setEnabled(iconic).buildSettings()).buildPartial();
    }

    private PreferenceFragment actionSettings() throws Exception {
        Activity activity = Robolectric.buildActivity(ActionSettingsActivity.class).setup().get();
        PreferenceFragment actions = (PreferenceFragment) activity.getFragmentManager()
                .findFragmentById(R.id.action_settings_fragment);
        await(() -> ((ListView) actions.getView().findViewById(android.R.id.list)).getAdapter() != null);
        return actions;
    }

    private PreferenceFragment settingsTab() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String tag = "android:switcher:" + R.id.pager + ":1";
        await(() -> main.getFragmentManager().findFragmentByTag(tag) != null);
        PreferenceFragment settings = (PreferenceFragment) main.getFragmentManager().findFragmentByTag(tag);
        await(() -> settings.getView() != null
                && ((ListView) settings.getView().findViewById(android.R.id.list)).getAdapter() != null);
        return settings;
    }

    /** Taps the row of the given preference, as a user does. */
    private static void click(PreferenceFragment fragment, String key) {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError(key + " is not shown");
    }

    private AccessoryMessage last(int field) {
        List<AccessoryMessage> found = standIn.received(field);
        return found.get(found.size() - 1);
    }

    /** The message's wire form, to compare what the stand-in got with what the app's builders make. */
    private static byte[] bytes(AccessoryMessage message) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        com.a.b.f coded = new com.a.b.f(out);
        message.a(coded);
        coded.flush();
        return out.toByteArray();
    }
}
