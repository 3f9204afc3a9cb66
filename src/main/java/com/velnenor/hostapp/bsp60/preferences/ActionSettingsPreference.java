package com.velnenor.hostapp.bsp60.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.velnenor.hostapp.bsp60.R;

/**
 * A action settings preference.
 */
public class ActionSettingsPreference extends TwoStatePreference implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    private static final Class clazz = ActionSettingsPreference.class;
    private CompoundButton switchWidget = null;

    /**
     * Constructor for action settings preference.
     *
     * @param context The context.
     * @param attrs The attributes of the XML tag that is inflating the
     *            preference.
     */
    public ActionSettingsPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Listens on the default preferences from construction on. The listener is removed only in
        // onPrepareForRemoval.
        sharedPref.registerOnSharedPreferenceChangeListener(this);
        setLayoutResource(R.layout.action_preference);
    }

    /**
     * Updates the switch state, if the switch exists.
     *
     * @param isChecked True if the new state is on, otherwise off.
     */
    private void updateSwitch(final boolean isChecked) {
        // switchWidget is null until onCreateView has run, so early preference changes are dropped
        // here.
        if (switchWidget != null) {
            switchWidget.setChecked(isChecked);
        }
    }

    @Override
    protected View onCreateView(final ViewGroup parent) {
        View view = super.onCreateView(parent);
        // The action_preference layout must contain R.id.switchWidget, or the next line throws
        // NullPointerException.
        switchWidget = (CompoundButton) view.findViewById(R.id.switchWidget);
        // The switch takes no input itself. Taps go to the preference row, and the switch only
        // mirrors the stored value.
        switchWidget.setClickable(false);
        switchWidget.setLongClickable(false);
        switchWidget.setFocusable(false);
        // With no stored value, the switch shows as on.
        updateSwitch(getSharedPreferences().getBoolean(getKey(), true));
        return view;
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        pref.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
        // update UI if needed.
        if (key.equalsIgnoreCase(getKey())) {
            // Default true matches the initial display in onCreateView.
            boolean newValue = prefs.getBoolean(key, true);
            updateSwitch(newValue);
        }
    }
}
