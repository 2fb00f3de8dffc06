/*
 * Builds one dot per page in a given container and keeps the current page's dot selected. It does
 * not register itself with a pager; the caller must add it as a page change listener.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.taltelor.haoyi.doctor.R;

/**
 * 圆点页码指示器：在给定容器里放 count 个圆点，当前页的圆点高亮。
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {

    private final LinearLayout dotLayout;

    public ViewPagerIndicator(Context context, LinearLayout dotLayout, int count, int currentPosition) {
        this.dotLayout = dotLayout;
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (8 * density);
        int margin = (int) (4 * density);
        // Dots are 8 dp with 4 dp on each side, added to what the container already holds, since
        // it is not cleared first.
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            dot.setBackgroundResource(R.drawable.widget_indicator_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            dotLayout.addView(dot, params);
        }
        // Marks the starting page before any page change arrives.
        onPageSelected(currentPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one dot is selected; a position outside the range leaves them all unselected.
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            dotLayout.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
