// Stand-in for BarChartRenderer (com.github.mikephil.charting.renderer), written from the app's calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the bars of a BarChart and the values at them. */
public class BarChartRenderer {

    protected final BarChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        float halfWidth = data.getBarWidth() / 2f;
        // Bars rise from zero, or from the nearest edge when zero is outside the shown range.
        float base = mViewPortHandler.getPixelY(Math.min(mViewPortHandler.getMaxY(), Math.max(mViewPortHandler.getMinY(), 0f)));
        // Every set is drawn, while the library skips sets that are not visible.
        for (BarDataSet set : data.getDataSets()) {
            mRenderPaint.setColor(set.getColor());
            for (BarEntry e : set.getValues()) {
                mBarRect.set(mViewPortHandler.getPixelX(e.getX() - halfWidth), mViewPortHandler.getPixelY(e.getY() * mAnimator.getPhaseY()),
                        mViewPortHandler.getPixelX(e.getX() + halfWidth), base);
                mBarRect.sort();
                drawBar(c, mBarRect, mRenderPaint);
            }
        }
    }

    protected void drawBar(Canvas c, RectF bar, Paint paint) {
        c.drawRect(bar, paint);
    }

    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        float density = mChart.getResources().getDisplayMetrics().density;
        float offset = 4.5f * density;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            BarDataSet set = data.getDataSets().get(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize() * density);
            for (BarEntry e : set.getValues()) {
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY(), e, i, mViewPortHandler) : String.valueOf(e.getY());
                float top = mViewPortHandler.getPixelY(e.getY() * mAnimator.getPhaseY());
                // The offset ignores the value's sign; the library flips it for negative values so
                // their text lands beyond the bar's end.
                float y = mChart.isDrawValueAboveBar() ? top - offset : top + offset + mValuePaint.getTextSize();
                c.drawText(text, mViewPortHandler.getPixelX(e.getX()), y, mValuePaint);
            }
        }
    }
}
