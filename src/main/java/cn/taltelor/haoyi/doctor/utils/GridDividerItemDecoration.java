/*
 * A RecyclerView decoration that reserves space pixels to the right of and below every item and
 * paints them in one colour, which draws grid lines between items. getItemOffsets makes the room,
 * and onDraw paints it for each child currently laid out.
 */
package cn.taltelor.haoyi.doctor.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Leaves a gap of spacePx to the right of and below every item and fills it with a colour. */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int spacePx, @ColorInt int color) {
        space = spacePx;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Reserves only the right and bottom sides, so the left of the first column and the top of
        // the first row get no line.
        outRect.set(0, 0, space, space);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Bounds include the item's margins, so the strips are drawn outside them.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The vertical strip reaches down to bottom + space, so it also fills the corner where
            // it meets the strip below.
            c.drawRect(right, top, right + space, bottom + space, paint);
            // The horizontal strip stops at right, because the vertical strip already covers that
            // corner.
            c.drawRect(left, bottom, right, bottom + space, paint);
        }
    }
}
