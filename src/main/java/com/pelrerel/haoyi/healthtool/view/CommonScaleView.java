/*
 * Draws a horizontal ruler whose value sits under a fixed centre line and changes as the user
 * drags. Every change goes through setValue, which clamps to the min–max range, redraws, and
 * notifies the listener only when the value really differs. A drag adds its distance divided by
 * unitWidth, and lifting the finger rounds to a whole unit. onDraw works out which whole ticks fit
 * in half the width on each side of nowIndex and places them relative to it.
 */
package com.pelrerel.haoyi.healthtool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelrerel.haoyi.healthtool.R;

/**
 * Horizontal ruler: a tick per unit, a labelled long tick every ten; dragging moves the scale under
 * the fixed centre mark, and the value snaps to a whole unit on release.
 */
public class CommonScaleView extends View {

    public interface OnScaleChangeListener {
        void onScaleChange(double value);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * One unit is 8 dp wide, so at density 2 it is 16 px and a 32 px drag moves the value by 2.
     */
    private final float unitWidth;
    private double minIndex = 0;
    private double maxIndex = 100;
    private double nowIndex = 0;
    private float lastX;
    private OnScaleChangeListener listener;

    public CommonScaleView(Context context) {
        this(context, null);
    }

    public CommonScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        unitWidth = 8 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMinIndex(double minIndex) {
        this.minIndex = minIndex;
        // Re-clamps the current value into the new range, so lowering max below the current value
        // pulls the value down and notifies the listener.
        setValue(nowIndex);
    }

    public void setMaxIndex(double maxIndex) {
        this.maxIndex = maxIndex;
        setValue(nowIndex);
    }

    public void setNowIndex(double nowIndex) {
        setValue(nowIndex);
    }

    /**
     * The listener hears the current value at once, so a label bound to it starts filled.
     */
    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onScaleChange(nowIndex);
        }
    }

    private void setValue(double value) {
        double clamped = Math.max(minIndex, Math.min(maxIndex, value));
        // An exact comparison: a drag held at a bound by the clamp leaves the value unchanged and
        // sends no event.
        boolean changed = clamped != nowIndex;
        nowIndex = clamped;
        invalidate();
        if (changed && listener != null) {
            listener.onScaleChange(nowIndex);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the horizontal drag away once it has
                    // started here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left (x falling) raises the value, like pulling the tape under
                // the mark: at 16 px per unit, a 32 px move left adds 2.
                setValue(nowIndex + (lastX - event.getX()) / unitWidth);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest whole unit on release or cancel, e.g. 36.6 becomes 37; the
                // listener hears it only if rounding changed the value.
                setValue(Math.round(nowIndex));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        double halfUnits = centerX / unitWidth;
        // Visible range: width 320 px with unitWidth 16 gives halfUnits 10, so at nowIndex 36.5
        // ticks 27 to 46 are drawn, cut to min and max.
        int first = (int) Math.ceil(Math.max(minIndex, nowIndex - halfUnits));
        int last = (int) Math.floor(Math.min(maxIndex, nowIndex + halfUnits));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.light_text));
        paint.setStrokeWidth(density);
        for (int i = first; i <= last; i++) {
            float x = (float) (centerX + (i - nowIndex) * unitWidth);
            // Long tick every ten, medium every five, short otherwise; negative multiples of ten
            // also give remainder 0.
            float tick = i % 10 == 0 ? height * 0.45f : i % 5 == 0 ? height * 0.3f : height * 0.2f;
            canvas.drawLine(x, 0, x, tick, paint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(i), x, height - 4 * density, paint);
            }
        }
        // Drawn after the ticks so the centre mark lies on top of them.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.tool_accent));
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, paint);
    }
}
