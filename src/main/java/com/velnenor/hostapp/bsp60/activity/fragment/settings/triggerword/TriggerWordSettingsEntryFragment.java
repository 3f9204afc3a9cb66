/*
 * Shows the trigger word choices as a single-choice list and keeps the stored preference, the list
 * and the accessory in step. onCreate fetches the settings store and builds a
 * TriggerWordController, and onCreateView fills the adapter and starts InitialSelectionTask to
 * tick the stored row. A row click saves its position through SaveTriggerWordTask. While the
 * fragment is resumed it listens to the store, and a change to the trigger word key re-ticks the
 * list and sends the value to the accessory. settingsManager and adapter are package-visible
 * because the tasks read them.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.triggerword;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.application.SettingsStore;

import java.util.ArrayList;

/**
* The fragment for the entry screen of the trigger word settings.
*
*/
public class TriggerWordSettingsEntryFragment extends Fragment implements
      SharedPreferences.OnSharedPreferenceChangeListener, AdapterView.OnItemClickListener {

    static final Class logTag = TriggerWordSettingsEntryFragment.class;

    SettingsStore settingsManager = null;
    TriggerWordAdapter adapter = null;
    
    private TriggerWordController controller = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The application must implement AppServices, otherwise this cast throws
        // ClassCastException.
        AppServices appServices = (AppServices) getActivity().getApplication();
        settingsManager = appServices.getSettings();
        controller = new TriggerWordController(getActivity(),appServices.getAccessory(),settingsManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        try {
            View view = inflater
                    .inflate(R.layout.fragment_triggerword_settings_entry, container, false);
            
            ListView list = (ListView)view.findViewById(R.id.triggerword_entry_list);
            // Without the list view the fragment gets no view at all.
            if(list == null){
            	return null;
            }
            
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setOnItemClickListener(this);
            
            // prepare list item entries
            String[] entries = getResources().getStringArray(R.array.entries_trigger_word);
            // Entries are added in resource order, so a row's position is the value that is saved
            // and later parsed back as the preference.
            ArrayList<TriggerWordEntry> entryList = new ArrayList<TriggerWordEntry>();
            for(int id=0;id<entries.length;id++){
            	TriggerWordEntry thisEntry = new TriggerWordEntry();
            	thisEntry.text = entries[id];
            	entryList.add(thisEntry);
            }
            
            adapter = new TriggerWordAdapter(getActivity(),entryList);
            
            list.setAdapter(adapter);

            // check initial position
            
            InitialSelectionTask task = new InitialSelectionTask(this);
            // The tick is set off the UI thread, so the list first appears with no row checked
            // until the task's onPostExecute refreshes it.
            task.execute();
            
            return view;
        } catch (NumberFormatException e) {
        } catch (Resources.NotFoundException e) {
        } catch (InflateException e) {
        }
        // any of the errors above leaves the fragment without a view
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The click only saves the position; the list and the accessory are updated when the store
    	// reports the change back through onSharedPreferenceChanged.
    	SaveTriggerWordTask saver = new SaveTriggerWordTask(this);
    	saver.execute(position);
    }
    
    
    @Override
    public void onPause() {
        super.onPause();
        // The listener is added in onResume and removed here, so only a resumed fragment reacts to
        // preference changes; the null checks cover a store that getSettings returned as null.
        if (settingsManager != null) {
            settingsManager.removeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (settingsManager != null) {
            settingsManager.addListener(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged( final SharedPreferences prefs, final String key) {
    	
    	if(key.equals("preference_trigger_word")){
    		// Uses the same index-as-text format as the tasks, with "2" as the default; for
    		// example "0" ticks row 0.
    		int newValue = Integer.parseInt( prefs.getString(key, "2"));
    	
    		// update list
    		if(adapter != null){
    			// update all to be unchecked first
    			for(int i=0;i<adapter.getCount();i++){
    				TriggerWordEntry entry = adapter.getItem(i);
    				entry.checked = false;
    			}
    			// newValue must be below the adapter's row count, or getItem throws.
    			TriggerWordEntry entry = adapter.getItem(newValue);
    			entry.checked = true;
    			adapter.notifyDataSetChanged();
    		}
    		
    		
    		// Every change of this key, including one caused by a row click, starts a new send to
    		// the accessory.
    		if(controller != null){
    			controller.sendSelectedTriggerWord();
    		}
    		
    	}

    }


}
