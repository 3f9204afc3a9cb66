/*
 * Shows the main settings screen from an XML preference resource and keeps two preference
 * summaries current. At attach it takes its collaborators from the application. The listener,
 * observer and tasks in this package hold a back reference to the fragment and read its
 * package-private fields directly. onResume fills the wake-up summary and registers WakeUpObserver
 * on the alarm provider URI, and onPause unregisters it, so alarm changes refresh the summary only
 * while the fragment is resumed.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.sleepdisplay.SleepDisplaySetter;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.database.WakeUpAlarmProvider;
import com.velnenor.hostapp.bsp60.application.SettingsStore;

/**
 * Main settings fragment
 */
public class MainSettingsFragment extends PreferenceFragment {

    final static Class logTag = MainSettingsFragment.class;
    /**
     * The application context rather than the activity, so tasks that finish after the view is
     * gone can still reach resources and the content resolver.
     */
    Context context;
    Accessory accessoryManager;
    WakeUpController wakeUpController;
    SettingsStore settingsStore;
    SleepDisplaySetter sleepDisplaySetter;

    private ContentObserver observer;
    private Preference.OnPreferenceChangeListener preferenceChangeListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity.getApplicationContext();
        // Throws ClassCastException if the application class does not implement
        // SettingsComponentProvider.
        SettingsComponentProvider component = (SettingsComponentProvider) activity.getApplication();
        accessoryManager = component.getAccessory();
        wakeUpController = component.getWakeUpController();
        settingsStore = component.getSettings();
        // Built once per attach with the application context; SleepDisplayChangeListener calls it
        // each time the display-in-sleep switch changes.
        sleepDisplaySetter = new SleepDisplaySetter(context, accessoryManager, component.getSettings());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_main);
        // Created here but registered only in onResume, so no notification can arrive before the
        // preferences exist.
        observer = new WakeUpObserver(this);
        PackageManager pm = context.getPackageManager();
        Preference preference = findPreference("preference_trigger_word");
        // Without telephony the trigger-word preference is removed, and onResume then finds null
        // and starts no task for it.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) && preference != null) {
            PreferenceScreen preferenceScreen = getPreferenceScreen();
            preferenceScreen.removePreference(preference);
        }
        preferenceChangeListener = new SleepDisplayChangeListener(this);
        Preference prefSleepDisplay = findPreference("preference_display_in_sleep");
        // There is no null check here, so the XML resource must define this key or this line
        // throws.
        prefSleepDisplay.setOnPreferenceChangeListener(preferenceChangeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        View listView = view.findViewById(android.R.id.list);
        if (listView instanceof ListView) {
            ListView lw = (ListView) listView;
            lw.setPadding(
                    context.getResources().getDimensionPixelSize(R.dimen.default_main_list_edge_left_and_right_margin),
                    0,
                    context.getResources().getDimensionPixelSize(R.dimen.default_main_list_edge_left_and_right_margin),
                    0);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        ContentResolver cr = context.getContentResolver();
        // Pairs with the registration in onResume, and uses the same observer instance.
        cr.unregisterContentObserver(observer);
    }

    @Override
    public void onResume() {
        super.onResume();
        Preference smartWakeUpPref = findPreference("preference_smart_wake_up");
        // Computed synchronously on the main thread so the summary is current when the screen
        // appears; later refreshes come from WakeUpObserver through a background task.
        smartWakeUpPref.setSummary(WakeUpSummaryFormatter.buildSummary(context, wakeUpController, accessoryManager));
        ContentResolver cr = context.getContentResolver();
        // Passing true also matches URIs below the alarm URI, so a change to a single alarm entry
        // triggers a refresh too.
        cr.registerContentObserver(WakeUpAlarmProvider.ALARM_URI, true, observer);

        Preference preference = findPreference("preference_trigger_word");
        if (preference != null) {
            TriggerWordSummaryTask task = new TriggerWordSummaryTask(this);
            task.execute(preference);
        }
    }
}
