// Stand-in for MPAndroidChart (not served): a data set a LineChart can show.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    float getLineWidth();

    float getCircleRadius();
}
