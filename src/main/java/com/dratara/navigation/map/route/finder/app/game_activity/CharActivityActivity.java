package com.dratara.navigation.map.route.finder.app.game_activity;

import a5.h_2;

import ads.R;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Line chart screen with touch, drag, scaling and pinch zoom enabled; the right axis is turned off
 * and only the left and x axes are configured.
 */
public class CharActivityActivity extends f.b_2 {

    public TextView valueTextX, valueTextY;
    public SeekBar seekBarX, seekBarY;
    public LineChart chart;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_line_chart);

        valueTextX = findViewById(R.id.valueTextX);
        valueTextY = findViewById(R.id.valueTextY);

        seekBarX = findViewById(R.id.seekBar1);
        seekBarY = findViewById(R.id.seekBar2);

        chart = findViewById(R.id.chart1);
        chart.setDrawGridBackground(false);
        chart.getDescription().g(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        z4.g_2 xl = chart.getXAxis();
        xl.G(true);
        xl.H(z4.g_2.a_2.BOTTOM);
        xl.C(0f);

        z4.h_2 leftAxis = chart.getAxisLeft();
        leftAxis.R(true);
        leftAxis.C(0f);

        z4.h_2 rightAxis = chart.getAxisRight();
        rightAxis.g(false);

        seekBarX.setProgress(25);
        seekBarY.setProgress(50);

        chart.getLegend().F(z4.e_2.c_2.LINE);


        chart.invalidate();

        setupChartData(5,5);


    }

    /**
     * Replaces the chart's data with one data set built from four fixed points.
     */
    public final void setupChartData(int labelCount, float range) {
        ArrayList entries = new ArrayList<>();

        // Points are (x, y) pairs; x runs from 10 to 40 in steps of 10.
        entries.add(new Entry(10, 80));
        entries.add(new Entry(20, 45));
        entries.add(new Entry(30, 21));
        entries.add(new Entry(40, 100));


        Collections.sort(entries, new h5.a_2());
        h_2 dataSet = new h_2(entries, "Chart");
        dataSet.g0(1.5f);
        dataSet.h0(4f);


        a5.g_2 data = new a5.g_2(dataSet);
        chart.setData(data);
    }
}
