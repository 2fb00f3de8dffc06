// Stand-in for CombinedData (com.github.mikephil.charting.data), written from the app's calls.
package com.github.mikephil.charting.data;

/** Data sets of mixed kinds for one chart. */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
}
