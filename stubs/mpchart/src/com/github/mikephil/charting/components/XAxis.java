// Stand-in for XAxis (com.github.mikephil.charting.components), written from the app's calls.
package com.github.mikephil.charting.components;

/** The horizontal axis; its labels are drawn below the chart. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
