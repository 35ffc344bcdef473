// Stand-in for MPAndroidChart (not served): the points of one line, with its style.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> values;
    private float lineWidth = 2.5f;
    private float circleRadius = 8.0f;

    public LineDataSet(List<Entry> yVals, String label) {
        // The label is dropped here. MPAndroidChart keeps it for the legend.
        this.values = yVals == null ? new ArrayList<Entry>() : yVals;
    }

    public List<Entry> getValues() {
        return values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    /** Clamped to [0.2, 10] as the library does. */
    public void setLineWidth(float width) {
        lineWidth = Math.max(0.2f, Math.min(10.0f, width));
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        if (radius >= 1.0f) {
            circleRadius = radius;
        }
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }
}
