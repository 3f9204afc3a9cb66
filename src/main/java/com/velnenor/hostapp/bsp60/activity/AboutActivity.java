package com.velnenor.hostapp.bsp60.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.OpenSourceDialog;
import com.velnenor.hostapp.bsp60.application.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that shows information about the versions of the accessory and Host Application, as well
 * as an option to view the different open source works used to build Host Application. This is
 * presented in a list.
 */
public class AboutActivity extends android.support.v7.app.AppCompatActivity
        implements AdapterView.OnItemClickListener, ConnectionStateListener {

    /**
     * Preferences that are used to fetch the stored data about the connected accessory.
     */
    SettingsStore preferences;

    /**
     * The List Adapter that handles the list items showing information about the connected
     * accessory.
     */
    AboutListAdapter adapter;

    /**
     * TAG is kept for logging and is not read anywhere in this class.
     */
    private final static Class TAG = AboutActivity.class;

    /**
     * Method that is executed when the accessory gets connected.
     * @param accessory the Accessory
     */
    @Override
    public final void onConnected(Accessory accessory) {
        // State listeners may be called off the main thread, so the list is rebuilt on it.
        runOnUiThread(new AboutRefreshRunnable(this));
    }

    final void refreshList() {
        // Rebuilds the whole list from the stored values, as onResume does, so a connection while
        // this screen is open shows the new version and address. Relies on onCreate having set
        // preferences and adapter.
        List<AboutItem> items = new ArrayList();
        String accessoryVersion = preferences.getString("preference_device_software_version");
        String address = preferences.getString("preference_device_address");
        items.add(new AboutItem(R.id.about_item_accessory_version,
                getString(R.string.about_accessory_version), accessoryVersion));
        items.add(new AboutItem(R.id.about_item_host_app_version,
                getString(R.string.about_hostapp_version), getHostAppVersion()));
        items.add(new AboutItem(R.id.about_item_accessory_address,
                getString(R.string.about_accessory_address), address));
        // An empty subtitle makes the adapter hide the subtitle line for this row.
        items.add(new AboutItem(R.id.about_item_open_source,
                getString(R.string.about_open_source), ""));
        // Clearing first keeps repeated calls from adding a second set of rows to the same list.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Method that is executed in response to disconnection.
     * @param accessory the Accessory
     */
    @Override
    public final void onDisconnected(Accessory accessory) {
    }

    /**
     * Returns the version name of the Host Application.
     * @return the Host Application's version, or a "not available" text if it cannot be read
     */
    public final String getHostAppVersion() {
        // Preset to the "not available" text, which is kept only when the own package cannot be
        // looked up. A null versionName is returned as is, and the adapter then hides the
        // subtitle.
        String result = getString(R.string.about_not_available);
        PackageManager manager = getPackageManager();
        try {
            PackageInfo pInfo = manager.getPackageInfo(getPackageName(), 0);
            result = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Nothing to do
        }
        return result;
    }

    private void setActionBarTitle() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.title_about_app));
            toolbar.setVisibility(View.VISIBLE);
            // Use the toolbar as action bar and show the up button
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_simple_list);
        setActionBarTitle();
        // The application object must implement ApplicationProvider, or this cast throws.
        preferences = ((ApplicationProvider) getApplication()).getSettings();
        ListView listView = (ListView) findViewById(android.R.id.list);
        adapter = new AboutListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Switches on the row view's id, which the adapter sets from AboutItem.id, not on the list
        // position.
        switch (view.getId()) {
            case R.id.about_item_open_source:
                new OpenSourceDialog().show(getFragmentManager(), OpenSourceDialog.TAG);
                break;
            default:
                break;
        }
    }

    /**
     * Method that is called when different items in the Options Menu are pressed.
     * We should respond to the different items here.
     * @param item The item that has been pressed.
     * @return boolean telling whether the click has been processed or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up button behaves like back, and returning true marks the item as handled.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((SetupComponents) getApplication()).getAccessory().removeStateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with removeStateListener in onPause: connections are followed while shown.
        ((SetupComponents) getApplication()).getAccessory().addStateListener(this);
        // Refreshes on every return to the screen, so values stored while away are shown.
        List<AboutItem> items = new ArrayList();
        String accessoryVersion = preferences.getString("preference_device_software_version");
        String address = preferences.getString("preference_device_address");
        items.add(new AboutItem(R.id.about_item_accessory_version,
                getString(R.string.about_accessory_version), accessoryVersion));
        items.add(new AboutItem(R.id.about_item_host_app_version,
                getString(R.string.about_hostapp_version), getHostAppVersion()));
        items.add(new AboutItem(R.id.about_item_accessory_address,
                getString(R.string.about_accessory_address), address));
        items.add(new AboutItem(R.id.about_item_open_source,
                getString(R.string.about_open_source), ""));
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
