// Stand-in for BarChart (com.github.mikephil.charting.charts), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/** Bar chart view: left value axis, labelled x axis below, bars with their values; drags sideways when zoomed. */
public class BarChart extends View {

    private final ChartAnimator mAnimator = new ChartAnimator();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * The legend and description are kept but never drawn, whereas the library draws both while
     * they are enabled.
     */
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mDefaultFormat = new DecimalFormat("###,###,##0.#");
    private BarChartRenderer mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    private Description mDescription = new Description();
    private BarData mData;
    private String mNoDataText = "No chart data available.";
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawGridBackground = true;
    private boolean mDrawBorders;
    private float mLastTouchX;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /** The right axis; this stand-in scales and labels everything against the left axis. */
    public YAxis getAxisRight() {
        // Nor is a right axis ever drawn here, while the library shows one by default.
        return mAxisRight;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBar() {
        return mDrawValueAboveBar;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    // This stand-in has no zoom gestures (only sideways dragging), so the zoom switches have nothing to turn off.
    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getBarData() {
        return mData;
    }

    /** Ranges are worked out on every draw, so a redraw takes in the changed data. */
    public void notifyDataSetChanged() {
        // The library's notifyDataSetChanged only recomputes the ranges and needs a later
        // invalidate() to redraw; this stub only redraws.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(12f * density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        // Without a custom minimum or maximum, the x range is padded by half a unit on each side
        // whatever the bar width; the library's bar chart pads by half the bar width only when
        // fit-bars is on, and otherwise not at all.
        float minX = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - 0.5f;
        float maxX = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + 0.5f;
        float minY = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float maxY = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : mData.getYMax() + Math.abs(mData.getYMax() - minY) * 0.1f;
        maxX = Math.max(maxX, minX + 1f);
        maxY = Math.max(maxY, minY + 1f);
        float yStep = labelStep(maxY - minY, mAxisLeft);
        float xStep = labelStep(maxX - minX, mXAxis);

        mPaint.setTextSize(mAxisLeft.getTextSize() * density);
        float yLabelWidth = 0f;
        if (mAxisLeft.isEnabled()) {
            for (float v = firstLabel(minY, yStep); v <= maxY; v += yStep) {
                yLabelWidth = Math.max(yLabelWidth, mPaint.measureText(label(mAxisLeft, v)));
            }
        }
        float xTextSize = mXAxis.getTextSize() * density;
        mViewPortHandler.setContentRect(getPaddingLeft() + yLabelWidth + 8f * density, getPaddingTop() + 8f * density,
                getWidth() - getPaddingRight() - 8f * density,
                getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? xTextSize + 8f * density : 2f * density));
        mViewPortHandler.setValueRange(minX, maxX, minY, maxY);
        RectF content = mViewPortHandler.getContentRect();

        mPaint.setStrokeWidth(density);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        if (mAxisLeft.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (float v = firstLabel(minY, yStep); v <= maxY; v += yStep) {
                float y = mViewPortHandler.getPixelY(v);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(content.left, y, content.right, y, mPaint);
                }
                mPaint.setColor(mAxisLeft.getTextColor());
                canvas.drawText(label(mAxisLeft, v), content.left - 4f * density, y + mPaint.getTextSize() / 3f, mPaint);
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            canvas.save();
            canvas.clipRect(content.left, 0, getWidth(), getHeight());
            mPaint.setTextSize(xTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (float v = firstLabel(minX, xStep); v <= maxX; v += xStep) {
                float x = mViewPortHandler.getPixelX(v);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(x, content.top, x, content.bottom, mPaint);
                }
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(label(mXAxis, v), x, content.bottom + 4f * density + xTextSize, mPaint);
            }
            canvas.restore();
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mPaint);
            }
        }
        canvas.save();
        canvas.clipRect(content.left, 0, content.right, content.bottom);
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
        canvas.restore();
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(content, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }
    }

    /** Range per label, rounded up to one significant digit and never below the axis granularity. */
    private static float labelStep(float range, AxisBase axis) {
        double raw = range / Math.max(1, axis.getLabelCount());
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        return (float) Math.max(Math.ceil(raw / magnitude) * magnitude, axis.getGranularity());
    }

    private static float firstLabel(float min, float step) {
        return (float) Math.ceil(min / step) * step;
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter().getFormattedValue(value, axis) : mDefaultFormat.format(value);
    }

    /**
     * Only sideways dragging is handled; taps highlight no bar, and there is no fling and no pinch
     * or double-tap zoom, all of which the library does by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mViewPortHandler.translateX(event.getX() - mLastTouchX);
            invalidate();
        }
        mLastTouchX = event.getX();
        return true;
    }
}
