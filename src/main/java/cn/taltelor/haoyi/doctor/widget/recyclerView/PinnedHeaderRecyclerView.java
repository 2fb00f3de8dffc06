/*
 * Draws a header view over the top of the list after its children, asking the adapter for the
 * state and content at the first visible position. In the push-up state, the header slides up with
 * the bottom of the first child and fades as it goes.
 */
package cn.taltelor.haoyi.doctor.widget.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组列表：在顶部画出当前分组的标题，下一组标题到达时把它顶上去。
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    /**
     * getPinnedHeaderState 返回 0 不显示固定标题，1 显示，2 被下一个标题顶起。
     */
    public interface PinnedHeaderAdapter {
        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }

    private View mHeaderView;

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View headerView) {
        mHeaderView = headerView;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the header lands on top of them.
        super.dispatchDraw(canvas);
        if (mHeaderView == null || getChildCount() == 0) {
            return;
        }
        View first = getChildAt(0);
        int position = getChildAdapterPosition(first);
        // The cast throws ClassCastException if the adapter does not implement
        // PinnedHeaderAdapter.
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) getAdapter();
        int state = adapter.getPinnedHeaderState(position);
        if (state == 0) {
            return;
        }
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mHeaderView.getMeasuredHeight();
        // Example: height 40 and a first-child bottom of 25 give y -15 and alpha 255*25/40 = 159.
        // In state 1, y stays 0 and alpha is 255.
        int y = state == 2 ? Math.min(0, first.getBottom() - height) : 0;
        // A zero height would divide by zero, so it maps straight to full opacity.
        adapter.configurePinnedHeader(mHeaderView, position, height == 0 ? 255 : 255 * (height + y) / height);
        mHeaderView.layout(0, 0, getWidth(), height);
        canvas.save();
        canvas.translate(0, y);
        mHeaderView.draw(canvas);
        canvas.restore();
    }
}
