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
 * A two state settings preference.
 */
public class TwoStateSettingsPreference extends TwoStatePreference implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    private static final Class clazz = TwoStateSettingsPreference.class;
    private CompoundButton switchWidget = null;

    /**
     * Constructor for two state settings preference.
     *
     * @param context The context.
     * @param attrs The attributes of the XML tag that is inflating the
     * preference.
     */
    public TwoStateSettingsPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Uses the default preferences file, so the key is expected to live there.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.registerOnSharedPreferenceChangeListener(this);
        // This layout must provide R.id.switchWidget, or onCreateView fails on the cast result.
        setLayoutResource(R.layout.pref_header_4row_ellipsize_end);
    }

    /**
     * Updates the switch state, if the switch exists.
     *
     * @param isChecked True if the new state is on, otherwise off.
     */
    private void updateSwitch(final boolean isChecked) {
        // Null before onCreateView. Changes arriving earlier are picked up from storage when the
        // view is created.
        if (switchWidget != null) {
            switchWidget.setChecked(isChecked);
        }
    }

    @Override
    protected View onCreateView(final ViewGroup parent) {
        View view = super.onCreateView(parent);
        switchWidget = (CompoundButton) view.findViewById(R.id.switchWidget);
        // Not clickable or focusable, so touches and focus go to the preference row. The switch
        // only reflects the stored value.
        switchWidget.setClickable(false);
        switchWidget.setLongClickable(false);
        switchWidget.setFocusable(false);
        // An absent value is shown as checked.
        updateSwitch(getSharedPreferences().getBoolean(getKey(), true));
        return view;
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        // Must be the same preferences instance registered in the constructor for the removal to
        // take effect.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        pref.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
        // update UI if needed.
        if (key.equalsIgnoreCase(getKey())) {
            // Keys are matched ignoring case. Default true keeps the display consistent with
            // onCreateView.
            boolean newValue = prefs.getBoolean(key, true);
            updateSwitch(newValue);
        }
    }
}
