/*
 * Layout transition listener that keeps the current setup card in view as content animates in.
 */
package com.velnenor.hostapp.bsp60.activity;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

final class SetupTransitionListener implements LayoutTransition.TransitionListener {
    final SetupActivity activity;

    SetupTransitionListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void endTransition(LayoutTransition transition, ViewGroup container, View view,
            int transitionType) {
        boolean shouldRefresh;
        // Only APPEARING and CHANGE_APPEARING end with a scroll to the current card; disappearing
        // transitions leave the scroll position alone.
        switch (transitionType) {
            case LayoutTransition.CHANGE_APPEARING:
            case LayoutTransition.APPEARING:
                shouldRefresh = true;
                break;
            default:
                shouldRefresh = false;
                break;
        }

        if (shouldRefresh) {
            SetupActivity.scrollToCurrentCard(activity);
        }
    }

    /**
     * Transitions are acted on only when they end; nothing happens when one starts.
     */
    @Override
    public final void startTransition(LayoutTransition transition, ViewGroup container, View view,
            int transitionType) {

    }
}
