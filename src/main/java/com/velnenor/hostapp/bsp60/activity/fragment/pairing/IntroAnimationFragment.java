package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pager page that cycles drawables and subtitles on a background task while resumed. Each array
 * needs at least one entry, and durations and subtitles must be at least as long as resourceIds,
 * which sets the wrap point.
 */
public class IntroAnimationFragment extends BaseFragment {

    public static final String TAG = IntroAnimationFragment.class.getSimpleName();

    static final Class LOG_CLASS = IntroAnimationFragment.class;

    ImageView animationView;

    TextView subtitleView;

    /** Duration of each frame. */
    int[] durations;

    /** Drawables to show. */
    int[] resourceIds;

    /** Strings shown as subtitle. */
    int[] subtitles;

    /** Indicates if the animation should move on to the next frame. */
    boolean animating;

    private static final String LAYOUT_ID = "LAYOUT_ID";

    private static final String ANIMATION_VIEW_ID = "ANIMATION_VIEW_ID";

    private static final String SUBTITLE_VIEW_ID = "SUBTITLE_VIEW_ID";

    private static final String ANIMATION_RESOURCE_IDS = "ANIMATION_RESOURCE_IDS";

    private static final String ANIMATION_DURATIONS = "ANIMATION_DURATIONS";

    private static final String ANIMATION_SUBTITLES = "ANIMATION_SUBTITLES";

    /** Reference value for {@link AnimationTask}. */
    private AnimationTask animationTask;

    /** Runs animationTask; shut down in onPause so its thread ends with the task. */
    private ExecutorService executor;

    /**
     * Get a new instance of this fragment.
     * @param resourceIds The drawables to show.
     * @param durations How long each drawable should be shown.
     * @param subtitles The subtitles to show.
     * @return A new instance of this class.
     */
    public static IntroAnimationFragment newInstance(int[] resourceIds, int[] durations,
            int[] subtitles) {
        IntroAnimationFragment fragment = new IntroAnimationFragment();
        Bundle arguments = new Bundle();
        // Layout and view ids travel in the arguments, so onCreateView reads everything from one
        // Bundle that survives fragment re-creation.
        arguments.putInt(LAYOUT_ID, R.layout.fragment_intro_interact);
        arguments.putInt(ANIMATION_VIEW_ID, R.id.animationView);
        arguments.putInt(SUBTITLE_VIEW_ID, R.id.subtitle);
        arguments.putIntArray(ANIMATION_RESOURCE_IDS, resourceIds);
        arguments.putIntArray(ANIMATION_DURATIONS, durations);
        arguments.putIntArray(ANIMATION_SUBTITLES, subtitles);
        fragment.setArguments(arguments);

        return fragment;
    }

    /** {@inheritDoc} */
    @Override
    public final void onSelected() {
        // Until the pager selects this page, the task keeps redrawing frame 0 without advancing.
        animating = true;
    }

    /** {@inheritDoc} */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int layoutId = getArguments().getInt(LAYOUT_ID);
        final int imageViewId = getArguments().getInt(ANIMATION_VIEW_ID);
        final int subtitleId = getArguments().getInt(SUBTITLE_VIEW_ID);
        View root = inflater.inflate(layoutId, container, false);
        // The arrays are read here, before onResume starts the task that reads them from its own
        // thread.
        resourceIds = getArguments().getIntArray(ANIMATION_RESOURCE_IDS);
        durations = getArguments().getIntArray(ANIMATION_DURATIONS);
        subtitles = getArguments().getIntArray(ANIMATION_SUBTITLES);
        animationView = (ImageView) root.findViewById(imageViewId);
        subtitleView = (TextView) root.findViewById(subtitleId);

        return root;
    }

    /** {@inheritDoc} */
    @Override
    public void onPause() {
        super.onPause();

        // Stopping is cooperative: the flag is polled once per frame, so the old task may sleep
        // out its current frame before ending. Nulling the field lets the next onResume start a
        // fresh task.
        if (animationTask != null) {
            animationTask.stopRequested = true;
            animationTask = null;
            executor.shutdown();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        super.onResume();

        if (animationTask == null) {
            animationTask = new AnimationTask(this);
            // Each resume gets its own single-thread executor, so the endless loop never holds a
            // thread of the shared AsyncTask pool.
            executor = Executors.newSingleThreadExecutor();
            animationTask.executeOnExecutor(executor);
        }
    }

}
