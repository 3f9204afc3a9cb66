/*
 * A pager page that only inflates one fixed layout and does nothing when selected. The layout id
 * travels in the arguments Bundle, so the fragment can be rebuilt from its arguments alone.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutFragment extends BaseFragment {

    public static final String TAG = LayoutFragment.class.getSimpleName();

    private static final String LAYOUT_ID = "LAYOUT_ID";

    /**
     * Get a new instance of this class.
     * @param resId The layout to show.
     * @return New instance.
     */
    public static LayoutFragment newInstance(int resId) {
        LayoutFragment fragment = new LayoutFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(LAYOUT_ID, resId);
        fragment.setArguments(arguments);

        return fragment;
    }

    /** {@inheritDoc} */
    @Override
    public final void onSelected() {

    }

    /** {@inheritDoc} */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires construction through newInstance, which stores the id read here.
        final int layoutId = getArguments().getInt(LAYOUT_ID);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false);
    }
}
