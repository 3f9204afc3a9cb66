/*
 * Keeps the status screen in step with the accessory. onAttach takes the accessory and settings
 * from the application and registers for connection, battery and preference changes; onDetach
 * removes those registrations. Each change goes through postRefresh, which hands updateStatus to
 * the UI thread to redraw the connection text and icon, the battery and the setup guide button. A
 * tap on the connection area starts a connect through ConnectionManager. The setup guide button
 * opens SetupActivity, and a successful result finishes the host activity.
 */
package com.velnenor.hostapp.bsp60.activity.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;
import com.velnenor.hostapp.bsp60.accessory.power.PowerListener;
import com.velnenor.hostapp.bsp60.accessory.power.PowerState;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.connection.ConnectionManager;

/**
 * Renders the status view that shows information about the current connection and battery levels.
 */
public class SetupStatusFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener,
        ConnectionStateListener {
    private static Class LOG_CLASS = SetupStatusFragment.class;

    /**
     * The same instance is passed to addListener in onAttach and to removeListener in onDetach.
     */
    private final PowerListener batteryListener = new BatteryStateListener(this);
    /**
     * Package-private, like appPreferences, connectController and connectedText, so the listeners
     * and callbacks in this package can reach them.
     */
    Accessory accessoryManager;
    SettingsStore appPreferences;
    ConnectionManager connectController;
    TextView connectedText;
    private ImageView connectedIcon;
    private View connectedLayout;
    private Button setupGuideButton;
    private ImageView batteryIcon;
    private TextView batteryText;
    private int batteryDisconnectedLevel;

    /**
     * Updates the current connection status text/icons.
     */
    final void updateStatus() {
        // A refresh can be posted after the fragment is detached; getString and getResources throw
        // when there is no activity.
        if (!isAdded()) {
            return;
        }

        boolean connected = accessoryManager.isConnected();

        // While fota_started is set, the connection state is not shown and the connect area keeps
        // whatever enabled state it already had.
        if (appPreferences.getBoolean("fota_started", false)) {
            // A firmware update is running, show the update message instead of the connection state
            connectedText.setText(getString(R.string.firmware_update_notification_update));
            connectedText.setTextColor(getResources().getColor(R.color.status_valid_text_color));
            connectedIcon.setImageResource(R.drawable.status_bluetooh_fota);
        } else {
            String connectText = connected ? getString(R.string.connected) :
                    getString(R.string.disconnected);
            int textColorId = connected ? R.color.status_valid_text_color :
                    R.color.status_invalid_text_color;
            int iconId = connected ? R.drawable.status_bluetooth_icon : R.drawable
                    .status_bluetooth_icon_disconnected;
            connectedText.setText(connectText);
            connectedText.setTextColor(getResources().getColor(textColorId));
            connectedIcon.setImageResource(iconId);
            // The connect area is enabled only while disconnected; for example, a connected
            // accessory gives setConnectEnabled(false).
            setConnectEnabled(!connected);
        }

        // The battery is redrawn from the accessory's current state on every refresh, whichever
        // branch ran above.
        updateBattery(accessoryManager.getState());

        // The setup guide button is hidden only once the setup step is 7
        int setupStep = appPreferences.getInt("preference_setup_step");
        // Only VISIBLE and INVISIBLE are switched; a button set to GONE stays GONE.
        if (setupStep != 7) {
            if (setupGuideButton.getVisibility() == View.INVISIBLE) {
                setupGuideButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (setupGuideButton.getVisibility() == View.VISIBLE) {
                setupGuideButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    void updateBattery(PowerState state) {
        // Charging picks a separate level-list drawable, and the image level then chooses the step
        // within it.
        int status = state.isCharging() ? R.drawable.battery_charging_level_list_drawable : R.drawable.battery_status_level_list_drawable;
        batteryIcon.setImageResource(status);

        // For example, a connected accessory at level 57 sets image level 57 and the text "57%";
        // when not connected, the level comes from the battery_disconnected resource and the text
        // shows battery_unknown.
        if (state.isConnected()) {
            batteryIcon.setImageLevel(state.getLevel());
            batteryText.setText(String.format("%d%%", state.getLevel()));
            batteryText.setTextColor(getResources().getColor(R.color.status_valid_text_color));
        } else {
            batteryIcon.setImageLevel(getResources().getInteger(R.integer.battery_disconnected));
            batteryText.setText(R.string.battery_unknown);
            batteryText.setTextColor(getResources().getColor(R.color.status_invalid_text_color));
        }
    }

    /**
     * A disabled layout no longer fires ConnectClickListener.
     */
    void setConnectEnabled(boolean enabled) {
        connectedLayout.setEnabled(enabled);
    }

    private void postRefresh() {
        // Routing through runOnUiThread keeps view updates on the UI thread, whatever thread calls
        // postRefresh.
        Activity activity = getActivity();

        // getActivity is null once detached, so a refresh arriving then is dropped rather than
        // posted.
        if (activity != null) {
            activity.runOnUiThread(new StatusRefreshRunnable(this));
        }
    }

    @Override
    public final void onConnected(Accessory accessoryManager) {
        // Bluetooth device has been connected, update the UI
        postRefresh();
    }

    @Override
    public final void onDisconnected(Accessory accessoryManager) {
        // Bluetooth device has been disconnected, update the UI
        postRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4096 is the request code SetupLaunchClickListener uses; any other result leaves the host
        // activity open.
        if (requestCode == 4096 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Resources res = activity.getResources();
        batteryDisconnectedLevel = res.getInteger(R.integer.battery_disconnected);

        // The application must implement AppComponents, or this cast throws ClassCastException.
        AppComponents app = (AppComponents) activity.getApplication();
        appPreferences = app.getSettings();
        accessoryManager = app.getAccessory();
        accessoryManager.addStateListener(this);
        appPreferences.addListener(this);

        // A fresh ConnectionManager wrapping the current accessory is created on every attach.
        connectController = new ConnectionManager(accessoryManager);

        // Each registration made in this method is removed in onDetach.
        accessoryManager.addListener(batteryListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up here, so updateStatus and updateBattery rely on onCreateView
        // having run.
        View rootView = inflater.inflate(R.layout.fragment_start, container, false);

        connectedIcon = (ImageView) rootView.findViewById(R.id.connected_icon);
        connectedText = (TextView) rootView.findViewById(R.id.connected_text);

        batteryIcon = (ImageView) rootView.findViewById(R.id.battery_icon);
        batteryText = (TextView) rootView.findViewById(R.id.battery_text);

        setupGuideButton = (Button) rootView.findViewById(R.id.btn_setup_guide);
        setupGuideButton.setOnClickListener(new SetupLaunchClickListener(this));

        connectedLayout = rootView.findViewById(R.id.connected_layout);
        connectedLayout.setOnClickListener(new ConnectClickListener(this));

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the listeners onAttach added, so a detached fragment stops getting events.
        accessoryManager.removeListener(batteryListener);
        appPreferences.removeListener(this);
        accessoryManager.removeStateListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause calls disconnect on the connection helper; onResume only redraws and does not
        // reconnect.
        connectController.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the accessory's current state each time the fragment resumes.
        updateStatus();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the battery level, charging and fota_started keys trigger a redraw; other keys,
        // including the setup step, wait for the next refresh.
        if (key.equals("preference_device_battery_level")
                || key.equals("preference_device_battery_charging")
                || key.equals("fota_started")) {
            // Battery or firmware update state has changed, redraw the UI
            postRefresh();
        }
    }
}
