// Stand-in for the chart library MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves:
// only the members the app calls; it keeps what it is given and draws plainly.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** Kept only; slices are drawn without gaps. */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    /** Kept only; nothing is ever highlighted. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }
}
