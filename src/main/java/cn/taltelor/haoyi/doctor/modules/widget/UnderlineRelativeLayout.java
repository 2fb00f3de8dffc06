/*
 * A RelativeLayout that draws a one-pixel light gray line along its bottom edge, above its
 * children.
 */
package cn.taltelor.haoyi.doctor.modules.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.taltelor.haoyi.doctor.R;

public class UnderlineRelativeLayout extends RelativeLayout {

    private Paint mPaint;

    public UnderlineRelativeLayout(Context context) {
        this(context, null);
    }

    public UnderlineRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        // This two-argument Resources.getColor needs API level 23 or newer.
        mPaint.setColor(getResources().getColor(R.color.gray_dddddd, null));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw so the line sits over the children. y is height minus 0.5
        // so the one-pixel stroke covers the last pixel row; e.g. height 48 gives 47.5, filling 47
        // to 48.
        canvas.drawLine(0,  getHeight() - 0.5f, getWidth() , getHeight() - 0.5f, mPaint);
    }
}
