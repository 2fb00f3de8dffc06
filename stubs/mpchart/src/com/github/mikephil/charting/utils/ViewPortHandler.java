// Stand-in for ViewPortHandler (com.github.mikephil.charting.utils), written from the app's calls.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/** The chart's drawing area, its zoom and scroll matrix, and the mapping from values to pixels. */
public class ViewPortHandler {

    private final Matrix mMatrixTouch = new Matrix();
    private final RectF mContentRect = new RectF();
    private final float[] mMatrixValues = new float[9];
    private float mMinX, mMaxX, mMinY, mMaxY;

    /** Takes the given zoom and scroll matrix (scale below 1 counts as 1). */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        limitTranslation();
        if (invalidate) {
            chart.invalidate();
        }
        return mMatrixTouch;
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, right, bottom);
        limitTranslation();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public void setValueRange(float minX, float maxX, float minY, float maxY) {
        mMinX = minX;
        mMaxX = maxX;
        mMinY = minY;
        mMaxY = maxY;
    }

    public float getMinY() {
        return mMinY;
    }

    public float getMaxY() {
        return mMaxY;
    }

    public float getScaleX() {
        mMatrixTouch.getValues(mMatrixValues);
        // Clamped only on read; the matrix keeps any scale below 1, unlike the library, which
        // limits it in the matrix.
        return Math.max(1f, mMatrixValues[Matrix.MSCALE_X]);
    }

    public float getTransX() {
        mMatrixTouch.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MTRANS_X];
    }

    /** Scrolls sideways by dx pixels, kept inside the zoomed content. */
    public void translateX(float dx) {
        mMatrixTouch.postTranslate(dx, 0);
        limitTranslation();
    }

    public float getPixelX(float x) {
        return mContentRect.left + getTransX() + (x - mMinX) / (mMaxX - mMinX) * mContentRect.width() * getScaleX();
    }

    public float getPixelY(float y) {
        return mContentRect.bottom - (y - mMinY) / (mMaxY - mMinY) * mContentRect.height();
    }

    private void limitTranslation() {
        float maxScroll = mContentRect.width() * (getScaleX() - 1f);
        float transX = Math.min(0f, Math.max(-maxScroll, getTransX()));
        mMatrixTouch.getValues(mMatrixValues);
        mMatrixValues[Matrix.MTRANS_X] = transX;
        // Vertical scroll is reset and getPixelY ignores vertical scale, so only horizontal zoom
        // and scroll act, unlike the library.
        mMatrixValues[Matrix.MTRANS_Y] = 0f;
        mMatrixTouch.setValues(mMatrixValues);
    }
}
