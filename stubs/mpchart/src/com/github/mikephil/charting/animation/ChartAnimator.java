// Stand-in for ChartAnimator (com.github.mikephil.charting.animation), written from the app's calls.
package com.github.mikephil.charting.animation;

/** Holds the vertical drawing phase of a chart; this stand-in does not animate, so it stays at 1. */
public class ChartAnimator {

    protected float mPhaseY = 1f;

    public float getPhaseY() {
        return mPhaseY;
    }
}
