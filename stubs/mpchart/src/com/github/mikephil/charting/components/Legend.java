// Stand-in for Legend (com.github.mikephil.charting.components), written from the app's calls.
package com.github.mikephil.charting.components;

/** The chart legend; this stand-in keeps only its switch and draws no legend. */
public class Legend extends ComponentBase {
}
