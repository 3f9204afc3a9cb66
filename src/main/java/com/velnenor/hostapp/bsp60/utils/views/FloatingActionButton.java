/*
 * Round, checkable button that flips its checked state on each click and exposes it as the checked
 * drawable state. On Lollipop and later it uses a background drawable clipped to an oval outline;
 * on older versions it paints its own filled circle with a drop shadow in onDraw. Both paths share
 * the checked flag, which drives refreshDrawableState.
 */
package com.velnenor.hostapp.bsp60.utils.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.velnenor.hostapp.bsp60.R;

public class FloatingActionButton extends FrameLayout implements Checkable {

    /**
     * Merged into the drawable state while checked, so state-list drawables can show a checked
     * look.
     */
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    /**
     * Set only before Lollipop; onDraw refills it each frame instead of allocating a new one.
     */
    private RectF bounds;
    private Paint shadowPaint;

    private boolean checked;
    private OnCheckedChangeListener checkedChangeListener;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FloatingActionButton(final Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);

        // Lets taps reach performClick, which is what toggles the checked state.
        setClickable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackground(getResources().getDrawable(R.drawable.fab_background));
            setOutlineProvider(new FabOutlineProvider(this));
            setClipToOutline(true);
        } else {
            setWillNotDraw(false);
            shadowPaint = new Paint();
            shadowPaint.setAntiAlias(true);
            shadowPaint.setColor(getResources().getColor(R.color.accent_button_color));
            shadowPaint.setStyle(Paint.Style.FILL);

            float shadowSize = getResources().getDimension(R.dimen.alarm_floatbutton_shadow_size_kitkat_use);
            // Shadow is offset right and down by the shadow size and blurred by the same amount,
            // in black at alpha 51 of 255, about 20 percent.
            shadowPaint.setShadowLayer(shadowSize, shadowSize, shadowSize, Color.argb(51, 0, 0, 0));

            // On these older versions, shadow layers on shapes are drawn only with software
            // rendering, hence the software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);

            bounds = new RectF();
        }
    }

    /**
     * @return The current checked state of the button
     */
    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }

        return drawableState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bounds.set(canvas.getClipBounds());
            float shadowSize = getResources().getDimension(R.dimen.alarm_floatbutton_shadow_size_kitkat_use);
            // The circle is shifted up-left and shrunk by the shadow size to leave room for the
            // offset shadow; for a 56 px clip and a 4 px shadow, the centre is (24, 24) and the
            // radius is 24, spanning 0 to 48.
            canvas.drawCircle(bounds.width() / 2 - shadowSize, bounds.height() / 2 - shadowSize, bounds.width() / 2 - shadowSize, shadowPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The outline provider reads the size when asked, so the outline must be recomputed
            // after a resize.
            invalidateOutline();
        }
    }

    @Override
    public boolean performClick() {
        // Toggles before super so click listeners already see the new state.
        toggle();
        return super.performClick();
    }

    /**
     * Change the checked state of the button.
     *
     * @param checked
     *            The new checked state of the button
     */
    @Override
    public void setChecked(boolean checked) {
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();

            if (this.checkedChangeListener != null) {
                // The listener is read but not notified.
                OnCheckedChangeListener listener = this.checkedChangeListener;
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    /**
     * Change the checked state of this button.
     */
    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
