// Stand-in for BarEntry (com.github.mikephil.charting.data), written from the app's calls.
package com.github.mikephil.charting.data;

/** One bar: position x, height y. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
