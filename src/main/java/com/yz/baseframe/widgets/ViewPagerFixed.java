/*
 * A ViewPager whose paging can be switched off, from the XML attribute or at run time, and whose
 * touch handling catches IllegalArgumentException thrown by ViewPager. When the exception occurs,
 * it prints the stack trace and reports the event as unhandled.
 */
package com.yz.baseframe.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.demon.baseframe.R;

/**
 * description:解决java.lang.IllegalArgumentException: pointerIndex
 * out of range崩溃问题
 * <p>
 * 解决使用PhotoView 崩溃 java.lang.IllegalArgumentException: pointerIndex
 */
public class ViewPagerFixed extends ViewPager {
    /**
     * When false, both touch methods return false without calling ViewPager, so the pager neither
     * pages nor intercepts touches.
     */
    private boolean canScroll = true;

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerFixed);
        // Defaults to true when the attribute is absent from the layout.
        canScroll = typedArray.getBoolean(R.styleable.ViewPagerFixed_canScroll, true);
        typedArray.recycle();
    }

    public void setScanScroll(boolean mScanScroll) {
        this.canScroll = mScanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // The short-circuit skips ViewPager entirely when scrolling is disabled.
            return canScroll && super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Returning false here leaves the gesture to child views.
            return canScroll && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

}
