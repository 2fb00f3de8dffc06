/*
 * Reserves a 1 px gap below every row and paints a line in that gap, inset by optional left and
 * right padding. Padding is given in dp, stored in pixels, and set through chained setters.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;

/**
 * 列表分割线：每行下方一条 1px 的线，左右缩进以 dp 设置。
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final float density;
    private int paddingLeft;
    private int paddingRight;

    /**
     * Colour and density are read once when the decoration is built.
     */
    private SimpleItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.line));
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns a new decoration on every call, so rows in different lists do not share padding.
     */
    public static SimpleItemDecoration getInstance(Context context) {
        return new SimpleItemDecoration(context);
    }

    public SimpleItemDecoration setPaddingLeft(int dp) {
        // Truncated to whole pixels: 15 dp at density 2.75 gives 41 px.
        paddingLeft = (int) (dp * density);
        return this;
    }

    public SimpleItemDecoration setPaddingRight(int dp) {
        paddingRight = (int) (dp * density);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applies to every row, the last included.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        // The line spans the list's content width minus the extra insets; each child's bottom edge
        // is the top of its line.
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            int top = parent.getChildAt(i).getBottom();
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}
