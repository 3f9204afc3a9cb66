package com.velnenor.hostapp.bsp60.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.SmartWakeUpFragment;

/**
 * An activity that handles the settings for the Smart Wake Up feature.
 */
public class WakeUpActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Shows the given fragment, adding the transaction to the back stack.
     * @param fragment the fragment to show
     */
    public final void showFragment(final Fragment fragment) {
        // Each shown fragment goes on the back stack, so back returns to the previous one.
        getFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack("smart_wake_up_fragment").commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_activity);
        ScreenStyle.applyTheme(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolbar != null) {
            toolbar.setTitle(getResources()
                    .getString(R.string.host_strings_settings_alarm_list_title_txt));
            toolbar.setTitleTextColor(getResources().getColor(R.color.base_action_bar_text_color));
            // Use the toolbar as action bar and show the up button
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Only on first creation. After recreation the fragment manager restores the shown
        // fragment, and adding again would replace it with a fresh one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.content, new SmartWakeUpFragment())
                    .commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager manager = getFragmentManager();
            // Back first pops a fragment pushed by showFragment. Only with an empty back stack
            // does the key fall through and leave the activity.
            if (manager != null && manager.popBackStackImmediate()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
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
            // The up button behaves like back, and the event is consumed.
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
}
