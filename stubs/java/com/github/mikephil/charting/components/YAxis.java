// Stand-in for the chart library MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// only the members the app calls; it keeps what it is given and draws plainly.
package com.github.mikephil.charting.components;

/** A value axis; the left one is drawn, the right one only kept. */
public class YAxis extends AxisBase {
}
