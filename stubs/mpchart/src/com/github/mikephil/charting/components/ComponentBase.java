// Stand-in for ComponentBase (com.github.mikephil.charting.components), written from the app's calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Switch, text colour and text size (in dp) shared by the chart's parts. */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
