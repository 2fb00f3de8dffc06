// Stand-in for Description (com.github.mikephil.charting.components), written from the app's calls.
package com.github.mikephil.charting.components;

/** The chart description label; this stand-in keeps only its switch and draws no description. */
public class Description extends ComponentBase {
}
