package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import android.app.Fragment;

/**
 * Pages hosted in the setup view pager; onSelected is called when the pager shows the page.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Callback method for when the parent view pager has selected this fragment.
     */
    public abstract void onSelected();

}
