// Stand-in for YAxis (com.github.mikephil.charting.components), written from the app's calls.
package com.github.mikephil.charting.components;

/** A vertical axis of the chart. */
public class YAxis extends AxisBase {

    /** The axis a data set is scaled against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
