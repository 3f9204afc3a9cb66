/*
 * Frame layout whose background changes by a 200 ms cross-fade through a TransitionDrawable made
 * from the old and new backgrounds. With no background yet, the new one is set directly; the next
 * change builds and starts the transition, and later changes reverse it.
 */
package com.velnenor.hostapp.bsp60.utils.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FadeFrameLayout extends FrameLayout {

    /**
     * Created on the first fade over an existing background and kept for all later calls; null
     * until then.
     */
    private TransitionDrawable transition;

    public FadeFrameLayout(Context context) {
        super(context);
    }

    public FadeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBackgroundResourceWithFade(int resId) {
        Drawable newBackground = getResources().getDrawable(resId);
        setBackgroundWithFade(newBackground);
    }

    public void setBackgroundWithFade(Drawable newBackground) {
        Drawable oldBackground = getBackground();
        if (oldBackground == null) {
            setBackground(newBackground);
        } else if (transition == null) {
            transition = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
            setBackground(transition);
            // startTransition fades from layer 0 to layer 1, so the new background ends fully
            // shown.
            transition.startTransition(200);
        } else if (transition.getDrawable(0).equals(newBackground)) {
            // Back to the first layer.
            transition.reverseTransition(200);
        } else {
            // Any other drawable, including a fresh one loaded from a resource (it never equals
            // a layer), toggles to the layer not shown.
            transition.reverseTransition(200);
        }
    }
}
