package com.velnenor.hostapp.bsp60.activity;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.velnenor.hostapp.bsp60.R;

/**
 * The Settings page for the Trigger Word configuration.
 */
public class TriggerWordSettingsActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triggerword_settings);
        ScreenStyle.applyTheme(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolbar != null) {
            toolbar.setTitle(getResources()
                    .getString(R.string.host_strings_settings_title_magicword_txt));
            toolbar.setTitleTextColor(Color.WHITE);
            // Use the toolbar as action bar and show the up button
            setSupportActionBar(toolbar);
            // Runs after the up button is shown, so there is a navigation icon to tint. SRC_ATOP
            // paints white over the icon's opaque pixels, matching the white title.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        final ActionBar actionBar = getActionBar();
        ScreenStyle.applyTheme(actionBar);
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
