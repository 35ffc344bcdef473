/*
 * Shows a fullscreen line chart of four fixed points. onCreate looks up the views, sets up chart
 * touch, zoom and axes, gives the two seek bars a starting progress, and then calls
 * setupChartData. setupChartData builds the data set and attaches it to the chart. The seek bars
 * and value texts get no listeners or values beyond that starting progress.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import ads.R;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;

import java.util.ArrayList;
import java.util.Collections;

public class CharActivityActivity extends AppCompatActivity {

    public TextView valueTextX, valueTextY;
    public SeekBar seekBarX, seekBarY;
    public LineChart chart;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Fullscreen is set before setContentView, so the first layout already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_line_chart);

        valueTextX = findViewById(R.id.valueTextX);
        valueTextY = findViewById(R.id.valueTextY);

        seekBarX = findViewById(R.id.seekBar1);
        seekBarY = findViewById(R.id.seekBar2);

        chart = findViewById(R.id.chart1);
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        XAxis xAxis = chart.getXAxis();
        // Keeps the first and last x labels inside the chart instead of letting them be cut off at
        // the edges.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);

        YAxis leftAxis = chart.getAxisLeft();
        // With the axis inverted and its minimum at 0, the value 0 sits at the top and larger y
        // values are drawn lower. The point (40, 100) is drawn lowest of the four.
        leftAxis.setInverted(true);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // Only the starting positions are set; nothing shown here reads the progress back.
        seekBarX.setProgress(25);
        seekBarY.setProgress(50);

        chart.getLegend().setForm(Legend.LegendForm.LINE);


        // This redraw runs before any data is set. The data only arrives in the next call.
        chart.invalidate();

        setupChartData(5,5);


    }

    /**
     * Builds a single data set labelled "Chart" from four hard-coded entries and sets it on the
     * chart. It depends on chart being assigned in onCreate first.
     */
    public final void setupChartData(int labelCount, float range) {
        // A raw list, since the Entry objects are added without a type argument.
        ArrayList entries = new ArrayList<>();

        entries.add(new Entry(10, 80));
        entries.add(new Entry(20, 45));
        entries.add(new Entry(30, 21));
        entries.add(new Entry(40, 100));


        // MPAndroidChart line data sets expect entries in ascending x order. These are already
        // ordered 10, 20, 30, 40, so the sort keeps that order, but it guards against entries
        // added out of order.
        Collections.sort(entries, new EntryXComparator());
        LineDataSet dataSet = new LineDataSet(entries, "Chart");
        dataSet.setLineWidth(1.5f);
        dataSet.setCircleRadius(4f);


        LineData data = new LineData(dataSet);
        // Replaces any earlier data on the chart with this single data set.
        chart.setData(data);
    }
}
