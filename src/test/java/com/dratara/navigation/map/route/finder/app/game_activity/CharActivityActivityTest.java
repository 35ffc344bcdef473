/*
 * Starts the chart screen on its own and checks the sample line chart's points and the starting
 * positions of its two seek bars.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;

import com.dratara.navigation.map.route.finder.app.AppRun;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.R;

@RunWith(RobolectricTestRunner.class)
public class CharActivityActivityTest {
    // The line chart holds its four points and the seek bars stand at 25 and 50.
    @Test
    public void chartShowsFourPointsAndSeekBars() {
        Activity activity = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), CharActivityActivity.class));
        LineChart chart = activity.findViewById(R.id.chart1);
        // The chart must already hold data when the screen has started, because getData() is read
        // here without idling or waiting.
        LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
        List<String> points = new ArrayList<>();
        for (Entry entry : set.getValues()) {
            // Each entry is cut to whole numbers and written as "x:y", so all four points can be
            // checked as one string; an entry at 10.0, 80.0 becomes "10:80".
            points.add((int) entry.getX() + ":" + (int) entry.getY());
        }
        assertEquals("[10:80, 20:45, 30:21, 40:100]", points.toString());
        assertEquals(25, ((SeekBar) activity.findViewById(R.id.seekBar1)).getProgress());
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.seekBar2)).getProgress());
    }
}
