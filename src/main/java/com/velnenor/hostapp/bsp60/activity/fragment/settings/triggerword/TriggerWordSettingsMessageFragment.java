/*
 * Shows a fixed message layout and holds no state or listeners.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.triggerword;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnenor.hostapp.bsp60.R;

/**
 * This fragment shows the trigger word settings message.
 *
 */
public class TriggerWordSettingsMessageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_triggerword_settings_message, container, false);
    }
}
