// Stand-in for BarData (com.github.mikephil.charting.data), written from the app's calls.
package com.github.mikephil.charting.data;

/** Bar data sets and the width of a bar in x units. */
public class BarData extends ChartData<BarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
