/*
 * Runs the frame loop of IntroAnimationFragment on a background thread. Each pass sleeps for the
 * current frame's duration and moves to the next frame only while the fragment's animating flag is
 * set. It then publishes that frame's drawable and subtitle string id to the UI thread. The loop
 * ends once stopRequested is set, which IntroAnimationFragment does in onPause.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.velnenor.logging.Logger;

final class AnimationTask extends AsyncTask<Void,Object,Void> {

    /**
     * The UI thread writes this and the loop thread reads it; volatile makes the write visible to
     * the loop.
     */
    volatile boolean stopRequested;

    private int frameIndex;

    final IntroAnimationFragment fragment;

    AnimationTask(IntroAnimationFragment fragment) {
        this.fragment = fragment;
    }

    private Void runAnimation()  {
        while (!stopRequested) {
            try {
                Thread.sleep(fragment.durations[frameIndex]);

                if (fragment.animating) {
                    frameIndex++;
                    // Wraps to frame 0. durations, resourceIds and subtitles are all indexed by
                    // frameIndex, so they need equal lengths.
                    if (frameIndex >= fragment.resourceIds.length) {
                        frameIndex = 0;
                    }
                }
                publishProgress(fragment.getResources().getDrawable(fragment.resourceIds[frameIndex]),
                        fragment.subtitles[frameIndex]);
            } catch (InterruptedException e) {
                Logger.logErrorThrowable(IntroAnimationFragment.LOG_CLASS, "Error sleeping.", e);
            }
        }
        return null;
    }

    /** {@inheritDoc} */
    @Override
    protected final Void doInBackground(Void... params) {
          return runAnimation();
    }

    /** {@inheritDoc} */
    @Override
    protected final void onProgressUpdate(Object... values) {
        if (fragment.isResumed()) {
            fragment.animationView.setImageDrawable((Drawable) values[0]);
            fragment.subtitleView.setText(fragment.getResources().getString((Integer) values[1]));
        }
    }
}
