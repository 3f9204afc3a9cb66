/*
 * Supplies an oval outline spanning the button's current width and height, which the button clips
 * to on Lollipop and later and asks for again after each resize.
 */
package com.velnenor.hostapp.bsp60.utils.views;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

final class FabOutlineProvider extends ViewOutlineProvider {

    final FloatingActionButton button;

    FabOutlineProvider(FloatingActionButton button) {
        this.button = button;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setOval(0, 0, button.getWidth(), button.getHeight());
    }

}
