/*
 * Overrides the parent's drawBar so that each bar is drawn as a rounded rectangle whose lower
 * corners are then squared off again.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Bar renderer that rounds the top corners of each bar. */
public class BarChartRender extends BarChartRenderer {

    public BarChartRender(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawBar(Canvas c, RectF bar, Paint paint) {
        // Half the shorter side: a 20 px wide, 100 px tall bar gets radius 10.
        float radius = Math.min(bar.width(), bar.height()) / 2f;
        c.drawRoundRect(bar, radius, radius, paint);
        // Repaints from top + radius down to the bottom, covering both lower rounded corners so
        // only the top ones stay round.
        c.drawRect(bar.left, bar.top + radius, bar.right, bar.bottom, paint);
    }
}
