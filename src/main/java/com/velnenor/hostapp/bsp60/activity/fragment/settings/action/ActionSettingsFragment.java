/*
 * Shows the action settings and sends them to the accessory through ActionSettingsSender when the
 * relevant stored values change. It listens to the settings store only between onResume and
 * onPause. Turning the music action on can first show ActionConfirmDialog, whose dismissal returns
 * through onDismissed to either send or roll the switch back. The tapped flag keeps that rollback
 * from being sent, and an open dialog is saved and restored across recreation under the key
 * action_confirm_dialog.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.action;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.ActionConfirmDialog;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.DismissListener;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.preferences.ActionSettingsPreference;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActionSettingsFragment extends PreferenceFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener, DismissListener {

    private static final Class logTag = ActionSettingsFragment.class;

    private Accessory accessoryManager = null;
    private SettingsStore settingsStore = null;
    private ActionSettingsSender sender = null;
    /**
     * Set by onDismissed just before it writes false to the music action, and cleared by the next
     * music-action change, so that change sends nothing.
     */
    private AtomicBoolean tapped = new AtomicBoolean(false);
    /**
     * Holds the dialog currently shown or restored, or null. onDismissed resets it, and
     * onSaveInstanceState saves it only while it is non-null.
     */
    private ActionConfirmDialog confirmDialog = null;

    @Override
    public final void onDismissed(DialogFragment dialog) {
        if (dialog instanceof ActionConfirmDialog) {
            // When the dialog is declined, both the stored value and the checkbox go back to off.
            if (!((ActionConfirmDialog) dialog).confirmed) {
                // Set before the store write, so that if the write reaches
                // onSharedPreferenceChanged, the off branch skips its send.
                tapped.set(true);
                settingsStore.putBoolean("preference_music_action", false);
                final Preference musicAction = findPreference("preference_music_action");
                if (musicAction != null && musicAction instanceof ActionSettingsPreference) {
                    ActionSettingsPreference actionSettingsPreference = (ActionSettingsPreference) musicAction;
                    actionSettingsPreference.setChecked(false);
                }
            } else {
                sender.sendActionSettings();
            }
        }
        confirmDialog = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_action);
        // getActivity() must be non-null here, and its application must implement
        // ActionComponentProvider.
        ActionComponentProvider component = ((ActionComponentProvider) getActivity().getApplication());
        accessoryManager = component.getAccessory();
        settingsStore = component.getSettings();
        sender = new ActionSettingsSender(getActivity(), accessoryManager, settingsStore);

        Preference preference = findPreference("preference_iconic_action");
        // Without telephony the iconic action preference is removed; ActionSettingsSender also
        // sends that feature as disabled on such devices.
        if (preference != null && !getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            PreferenceScreen preferenceScreen = getPreferenceScreen();
            preferenceScreen.removePreference(preference);
        }

        if(savedInstanceState != null) {
            FragmentManager fragmentManager = getFragmentManager();
            if(fragmentManager != null){
                confirmDialog = (ActionConfirmDialog) fragmentManager.getFragment(savedInstanceState, "action_confirm_dialog");
                if(confirmDialog != null){
                    // Sets the listener again so the restored dialog reports its dismissal to this
                    // new fragment instance.
                    confirmDialog.listener = this;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Resources resources = getResources();
        // The ListView cast assumes a list view exists under android.R.id.list.
        if (resources.getBoolean(R.bool.remove_action_preference_padding) && view != null) {
            ListView lw = (ListView) view.findViewById(android.R.id.list);
            lw.setPadding(0, 0, 0, 0);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        settingsStore.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with removeListener in onPause, so settings changes made while the fragment is not
        // resumed are not sent from here.
        settingsStore.addListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null && confirmDialog != null) {
            FragmentManager fragmentManager = getFragmentManager();
            if(fragmentManager != null) {
                fragmentManager.putFragment(outState,"action_confirm_dialog", confirmDialog);
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (Objects.equals(key, "preference_iconic_action")) {
            sender.sendActionSettings();
        } else if (Objects.equals(key, "preference_music_action")) {
            // When switched on, it asks for confirmation unless the confirm-again setting, which
            // defaults to true, is false, and the send then waits for onDismissed.
            if (settingsStore.getBoolean(key, false)) {
                if (settingsStore.getBoolean("preference_action_confirm_again", true)) {
                    if(confirmDialog == null) {
                        confirmDialog = new ActionConfirmDialog();
                    }
                    confirmDialog.show(getFragmentManager(), "action_confirm_dialog");
                    confirmDialog.listener = this;
                } else {
                    sender.sendActionSettings();
                }
            } else if (!tapped.get()) {
                sender.sendActionSettings();
            }
            // Cleared after every music-action change, so the skip applies to one change only.
            tapped.set(false);
        }
    }
}
