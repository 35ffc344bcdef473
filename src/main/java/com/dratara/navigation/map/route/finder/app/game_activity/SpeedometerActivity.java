/*
 * Shows live GPS speed on a pointer gauge and records trips: distance, top and average speed,
 * elapsed time and a speed-over-distance chart. Locations arrive through a LocationViewModel
 * observer, which first stores start and end coordinates and then feeds onLocationChanged, where
 * trip totals grow only while a trip runs unpaused. The start and pause buttons flip the selected
 * state of tripToggle and pauseToggle, and drive the Chronometer and a Handler that samples speed
 * every five seconds into speedHistory. A speed limit must be saved before the first trip, and
 * going over it can trigger a spoken warning. Ending a trip shows a summary dialog and hands the
 * displayed strings to HistoryDatabase.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;

import ads.AdManager;
import app.R;
import app.ads.AdSize;
import app.ads.NativeAdActivity;
import binding.ChartDialogBinding;
import app.binding.DetailBinding;
import androidx.core.content.ContextCompat;
import app.history.HistoryDatabase;
import holder.UnitIconHolder;
import holder.UnitTextHolder;
import holder.VehicleHolder;
import model.LocationViewModel;
import model.SpeedSample;
import model.ActivityTypeItem;
import app.util.PreferenceStore;
import app.util.AppUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

public class SpeedometerActivity extends NativeAdActivity implements View.OnClickListener, TextToSpeech.OnInitListener {

    public PointerSpeedometer speedometer;
    public TextView speedText,distanceText, unitLabel,speedLimitText;
    public ImageView notificationToggle;
    public Spinner unitSpinner;
    /**
     * Assigned in onCreate before initViews; both spinner adapters and the speed-limit dialog
     * inflate their views through it.
     */
    public LayoutInflater layoutInflater;
    /**
     * Holds the colour position under "ColorPos", both spinner positions, the speed limit and the
     * notification flag; it must exist before initViews reads from it.
     */
    public PreferenceStore prefs;
    /**
     * Created in onCreate with this activity as its init listener and shut down in onDestroy.
     */
    public TextToSpeech tts;
    public Group contentGroup;
    public Toolbar toolbar;


    /**
     * The selected state of tripToggle is the trip-on flag that toggleTrip and onLocationChanged
     * test; pauseToggle's selected state marks a paused trip.
     */
    public ImageView tripToggle;
    public ImageView pauseToggle;
    public TextView tripStatusText, pauseStatusText;
    public TextView averageSpeedText, topSpeedText;
    public TextView paceUnitText;
    public TextView unitSuffixText;
    public TextView chartTitleText;
    /**
     * Its base is the elapsedRealtime origin of the trip; onLocationChanged also divides by now
     * minus this base to get the average speed.
     */
    public Chronometer chronometer;


    /**
     * Kept as text: the start pair comes from the first reading after a trip starts, the end pair
     * from the latest reading; both go unchanged to HistoryDatabase.
     */
    public String startLatitude;
    public String startLongitude;
    public String endLatitude;
    public String endLongitude;
    /**
     * Set by getCurrentDateTime when the trip starts and when it ends.
     */
    public String tripStartTime;
    public String tripEndTime;


    /**
     * Previous reading used for distanceTo; when null, the next reading is compared with itself
     * and adds no distance.
     */
    public Location lastLocation;


    /**
     * When null, sendTripData saves nothing.
     */
    public HistoryDatabase tripRecorder;


    public ImageView historyButton;


    /**
     * Created in onCreate; speedSampler is the only runnable posted to it.
     */
    public Handler handler;


    /**
     * Raw list of SpeedSample entries; cleared on trip start and on pause, so the chart covers
     * only samples since the last start or resume.
     */
    public ArrayList speedHistory = null;


    /**
     * tripActive gates the chart dialog; timerRunning decides whether speedSampler reposts itself.
     */
    public boolean tripActive = false;
    public boolean timerRunning = false;
    /**
     * Milliseconds shown on the chronometer when the trip was paused, restored by resumeTimer.
     */
    public long elapsedBeforePause;


    /**
     * locationFixCount of 0 makes the next reading the start point; topSpeed is a whole rounded
     * speed; unitIndex indexes AppUtils.speedUnits, SPEED_FACTORS, DISTANCE_UNITS and
     * DISTANCE_UNIT_NAMES alike; speedLimit of -1 means no limit saved yet.
     */
    public int locationFixCount = 0, topSpeed = 0, unitIndex = 0,speedLimit;
    /** Rounded speed of the latest counted fix, in the chosen unit; sampled for the chart. */
    public int currentSpeed = 0;
    /** Per unit (order of AppUtils.speedUnits): m/s to that speed unit, and metres in its distance unit. */
    public static final double[] SPEED_FACTORS = {3.6, 2.23694, 1.0, 3.6 * 0.53995680435417};
    /**
     * For example index 1 divides metres by 1609.344 to give miles, while index 2 leaves metres as
     * they are.
     */
    public static final double[] DISTANCE_UNITS = {1000.0, 1609.344, 1.0, 1852.0};
    /**
     * Label printed after the distance in the trip summary, picked with the same unitIndex.
     */
    public static final String[] DISTANCE_UNIT_NAMES = {"km", "mi", "m", "NM"};
    /**
     * totalDistance stays in metres whatever the unit; averageSpeed is in metres per second until
     * SPEED_FACTORS converts it for display.
     */
    public double totalDistance = 0.0, averageSpeed = 0.0;
    /**
     * Kept as text; the vehicle spinner sets it, and the speed-limit dialog parses it as the seek
     * bar maximum and the highest accepted limit.
     */
    public String vehicleMaxSpeed = "270";
    /**
     * Cleared by onInit when US English voice data is missing or unsupported, which silences
     * speakSpeedWarning.
     */
    public boolean ttsAvailable = true;

    /**
     * Reached from onOptionsItemSelected when the toolbar home button is pressed.
     */
    @Override
    public void goBack() {
        finish();
    }




    /**
     * Binds views, tints them with the colour saved under "ColorPos", wires click listeners and
     * restores the saved speed limit, unit and vehicle; prefs and layoutInflater must already be
     * set, as onCreate does.
     */
    public final void initViews() {
        // -1 is the default when nothing was saved; onClick then opens the limit dialog before the
        // first trip may start.
        speedLimit= prefs.getInt("KEY_SPEED_LIMIT",-1);
        speedometer = findViewById(R.id.speedometer_view);
        speedText = findViewById(R.id.tv_speed);
        distanceText = findViewById(R.id.tv_distance);
        // Each tint looks up the saved colour position in AppUtils.getColorList and resolves that
        // entry's colour resource.
        distanceText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));

        unitLabel = findViewById(R.id.tv_unit);


        notificationToggle = findViewById(R.id.iv_notification);



        speedometer.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        speedometer.setCenterCircleColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));

        speedometer.setSpeedTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        speedometer.setUnitTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        notificationToggle.setOnClickListener(this);
        notificationToggle.setSelected(prefs.getBoolean("mkey_notification", false));

        ((GradientDrawable) findViewById(R.id.btn_start_trip).getBackground()).setStroke(1, ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        ((GradientDrawable) findViewById(R.id.btn_pause).getBackground()).setStroke(1, ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        findViewById(R.id.btn_start_trip).setOnClickListener(this);
        findViewById(R.id.btn_pause).setOnClickListener(this);
        speedLimitText=findViewById(R.id.tv_speed_limit);
        Drawable[] drawableEnds = speedLimitText.getCompoundDrawables();
        // Index 2 of getCompoundDrawables is the end drawable, so the layout must give this label
        // one for the tint to apply.
        drawableEnds[2].setTint(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        speedLimitText.setOnClickListener(this);
        // "00" is a placeholder until a saved limit replaces it just below.
        speedLimitText.setText(getString(R.string.speed_limit)+": 00");
        if(speedLimit!=-1){
            speedLimitText.setText(getString(R.string.speed_limit)+": "+speedLimit);
        }
        Spinner vehicleTypeSpinner = findViewById(R.id.spinner_vehicle);
        unitSpinner = findViewById(R.id.spinner_unit);
        tripToggle = findViewById(R.id.iv_trip);

        tripToggle.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        tripStatusText = findViewById(R.id.tv_trip_status);
        tripStatusText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        tripToggle.setSelected(false);
        pauseToggle = findViewById(R.id.iv_pause);
        pauseToggle.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        chartTitleText = findViewById(R.id.tv_chart_title);
        chartTitleText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));

        pauseStatusText = findViewById(R.id.tv_pause_status);
        pauseStatusText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        topSpeedText = findViewById(R.id.tv_top_speed);
        topSpeedText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        averageSpeedText = findViewById(R.id.tv_average_speed);
        averageSpeedText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        chronometer = findViewById(R.id.chronometer);
        chronometer.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        pauseStatusText = findViewById(R.id.tv_pause_status);
        paceUnitText = findViewById(R.id.tv_pace_unit);
        paceUnitText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        unitSuffixText = findViewById(R.id.tv_unit_suffix);
        unitSuffixText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));

        historyButton = findViewById(R.id.iv_history);
        // Eleven ticks and marks split the 0-to-maximum range into ten equal steps, e.g. 0, 10 ...
        // 100 for a maximum of 100.
        speedometer.setTickNumber(11);
        speedometer.setMarksNumber(11);
        contentGroup = findViewById(R.id.group_content);
        // Every view referenced by the group opens the speed chart, but only while a trip is
        // active.
        int[] ids = contentGroup.getReferencedIds();
        for (int id : ids) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tripActive) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SpeedometerActivity.this);
                        ChartDialogBinding digramDialog = ChartDialogBinding.inflate(LayoutInflater.from(SpeedometerActivity.this));
                        AlertDialog dialog = dialogBuilder.create();
                        dialog.setView(digramDialog.getRoot());
                        digramDialog.titleText.setText(getString(R.string.eardiagram)+" " + chartTitleText.getText().toString());
                        digramDialog.chart.setDrawGridBackground(false);

                        digramDialog.chart.getDescription().setEnabled(false);
                        digramDialog.chart.setTouchEnabled(true);
                        digramDialog.chart.setDragEnabled(true);
                        digramDialog.chart.setScaleEnabled(true);
                        digramDialog.chart.setPinchZoom(true);

                        XAxis xAxis = digramDialog.chart.getXAxis();
                        xAxis.setAvoidFirstLastClipping(true);
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        xAxis.setAxisMinimum(0f);

                        YAxis leftAxis = digramDialog.chart.getAxisLeft();
                        leftAxis.setInverted(true);
                        leftAxis.setAxisMinimum(0f);
                        digramDialog.chart.getAxisRight().setEnabled(false);


                        Legend legend = digramDialog.chart.getLegend();
                        legend.setForm(Legend.LegendForm.LINE);
                        digramDialog.chart.invalidate();

                        // Each SpeedSample becomes one point, whole-unit distance on x and rounded
                        // speed on y.
                        ArrayList<Entry> values = new ArrayList<>();
                        for (int i = 0; i < speedHistory.size(); i++) {
                            values.add(new Entry(((SpeedSample) speedHistory.get(i)).distance, ((SpeedSample) speedHistory.get(i)).speed));
                        }

                        // The chart library expects entries in ascending x order; several samples
                        // can share one whole-unit distance, e.g. all readings between 2.0 and
                        // 2.99 km land on x = 2.
                        Collections.sort(values, new EntryXComparator());

                        LineDataSet lineDataSet = new LineDataSet(values, "Chart");
                        lineDataSet.setLineWidth(1.5f);
                        lineDataSet.setCircleRadius(4f);

                        LineData data = new LineData(lineDataSet);
                        digramDialog.chart.setData(data);
                        digramDialog.closeButton.setTextColor(ContextCompat.getColor(SpeedometerActivity.this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
                        digramDialog.closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Closed only through its close button or the back key, not by tapping
                        // outside.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
            });
        }

        pauseToggle.setSelected(false);

        // The saved position is applied before the listener below is attached; the spinner still
        // reports its selection to that listener after layout, which fills in the unit labels.
        unitIndex = prefs.getInt("KEY_UNIT_SPINNER", 0);
        unitSpinner.setAdapter(new UnitAdapter());
        vehicleTypeSpinner.setAdapter(new VehicleAdapter());
        unitSpinner.setSelection(unitIndex);
        vehicleTypeSpinner.setSelection(prefs.getInt("KEY_VEHICLE_SPINNER", 0));

        // Any exception from tinting the spinner backgrounds is swallowed so the rest of setup
        // continues.
        try {
            vehicleTypeSpinner.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            unitSpinner.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

        } catch (Exception e) {
        }
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same index picks the unit name here and the conversion factors in
                // onLocationChanged; switching mid-trip converts later readings only, so topSpeed
                // may hold a value from the earlier unit.
                unitIndex = unitSpinner.getSelectedItemPosition();
                String unit = AppUtils.speedUnits[unitIndex];
                unitLabel.setText(unit);
                speedometer.setUnit(unit);
                paceUnitText.setText(unit);
                unitSuffixText.setText(unit);
                chartTitleText.setText(unit);
                // Persisted so the next launch restores the same unit.
                prefs.putInt("KEY_UNIT_SPINNER", unitIndex);

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        vehicleTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prefs.putInt("KEY_VEHICLE_SPINNER", position);
                // Positions 0 to 4 set both the gauge maximum and the limit dialog's upper bound;
                // any other position keeps the previous maximum and vehicleMaxSpeed.
                speedometer.setMinSpeed(0);
                if (position == 0) {
                    vehicleMaxSpeed = "10";
                    speedometer.setMaxSpeed(10);
                } else if (position == 1) {
                    vehicleMaxSpeed = "100";
                    speedometer.setMaxSpeed(100);

                } else if (position == 2) {
                    vehicleMaxSpeed = "300";
                    speedometer.setMaxSpeed(300);

                } else if (position == 3) {
                    vehicleMaxSpeed = "400";
                    speedometer.setMaxSpeed(400);

                } else if (position == 4) {
                    vehicleMaxSpeed = "500";
                    speedometer.setMaxSpeed(500);

                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Passes the on-screen strings rather than numbers, so what is stored matches what the user
     * saw, formatting included; it has to run before toggleTrip clears those views.
     */
    public final void sendTripData() {
        if (tripRecorder != null) {
            tripRecorder.saveSpeedometerHistory(
                    tripStartTime,
                    tripEndTime,
                    startLatitude,
                    startLongitude,
                    endLatitude,
                    endLongitude,
                    topSpeedText.getText().toString(),
                    averageSpeedText.getText().toString(),
                    distanceText.getText().toString(),
                    chronometer.getText().toString()
            );
        }
    }

    /**
     * Formats the current time in the default locale as day, short month name, year, then 24-hour
     * time with seconds.
     */
    public final String getCurrentDateTime() {
        return new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss").format(Calendar.getInstance().getTime());
    }

    /**
     * Loads the small native ad into the bottom container using the compass key and the enabled
     * flag from AdManager.
     */
    public final void loadNativeAd() {
        loadAd("COMPASS_NATIVE_KEY", AdManager.INSTANCE.getCompassNativeEnabled(), (LinearLayout) findViewById(R.id.native_ad_container), false, AdSize.SMALL_BOTTOM_CTA,"Compass");
    }

    /**
     * Adds one SpeedSample immediately and then every 5000 ms while timerRunning is true; once it
     * is false, the next run does not repost and the chain ends. Callers remove pending callbacks
     * before posting so two chains never run at once.
     */
    public final Runnable speedSampler = new Runnable() {
        @Override
        public void run() {
            if (timerRunning) {

                // integer part of the distance in the chosen unit, computed from the metre total
                // rather than read back from the (locale-formatted) text; a distance of 2.75
                // contributes 2.
                int distance = (int) (totalDistance / DISTANCE_UNITS[unitIndex]);

                // currentSpeed is whatever the last counted reading left, so without new readings
                // the same speed is sampled again.
                speedHistory.add(new SpeedSample(distance, currentSpeed));
                Log.d("abc1", "run: 123" + speedHistory);

                // Reposted only inside the timerRunning branch, so clearing that flag is enough to
                // stop sampling after at most one more run.
                handler.postDelayed(this, 5000);
            }
        }
    };


    /**
     * Stores the time shown so far; a base 90000 ms in the past stores 90000, which resumeTimer
     * restores.
     */
    public final void pauseTimer() {
        chronometer.stop();
        elapsedBeforePause = SystemClock.elapsedRealtime() - chronometer.getBase();
    }

    /**
     * Moves the base to now so the display reads zero; toggleTrip calls it only after the summary
     * has read the chronometer text.
     */
    public void resetTimer() {
        chronometer.stop();
        chronometer.setBase(SystemClock.elapsedRealtime());
        elapsedBeforePause = 0;
    }

    /**
     * Sets the base back by the stored time, so with 90000 ms stored the display continues from
     * 1:30 and the paused span is left out, which also keeps it out of the average speed.
     */
    public final void resumeTimer() {
        chronometer.setBase(SystemClock.elapsedRealtime() - elapsedBeforePause);
        chronometer.start();
    }



    /**
     * startTripAfter is true when the dialog was opened from the start button; once a valid limit is
     * saved, the trip starts.
     */
    public final void showSpeedLimitDialog(boolean startTripAfter) {
        View view=layoutInflater.inflate(R.layout.dialog_speed_limit, null, false);
        final SeekBar seekBar = view.findViewById(R.id.seek_bar_speed);
        final EditText etNumber=view.findViewById(R.id.et_speed);
        TextView dialogTitle = view.findViewById(R.id.tv_dialog_title);
        TextView progressText = view.findViewById(R.id.tv_progress);
        dialogTitle.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        progressText.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        seekBar.getThumb().setTint(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        seekBar.getProgressDrawable().setTint(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        // The seek bar range follows the vehicle choice, e.g. 0 to 100 for the second vehicle
        // position.
        seekBar.setMax(Integer.valueOf(vehicleMaxSpeed));
        // setMin exists only from API 26; on older versions the minimum is already 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.setMin(0);
        }
        // The seek bar listener is attached later, so setProgress here does not update the text
        // box and it is filled in by hand.
        if (speedLimit!=-1){
            seekBar.setProgress(speedLimit);
            etNumber.setText(speedLimit+"");
        } else {
            seekBar.setProgress(0);
        }
        // Puts the cursor after the restored digits.
        etNumber.setSelection(etNumber.length());
        etNumber.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start,

                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is replaced by "0", which calls this method again with a non-empty
                // value.
                if(etNumber.length()==0){
                    etNumber.setText("0");
                    progressText.setText("0"+"/"+seekBar.getMax());
                    seekBar.setProgress(0);
                } else {
                    // A value within range moves the seek bar; a larger one, e.g. 150 with a
                    // maximum of 100, shows a toast and resets both controls to 0.
                    if(Integer.parseInt(s.toString())<=seekBar.getMax()){
                        String text=s.toString();
                        progressText.setText(s+"/"+seekBar.getMax());
                        seekBar.setProgress(Integer.parseInt(text));
                    }
                    else{
                        AdManager.INSTANCE.showToast(getString(R.string.max_speed_limit) + vehicleMaxSpeed);
                        etNumber.setText("0");
                        progressText.setText("0"+"/"+seekBar.getMax());
                        seekBar.setProgress(0);
                    }
                }


            }

        });
        // Shows the starting position as progress over maximum, e.g. "40/100".
        progressText.setText(seekBar.getProgress()+"/"+seekBar.getMax());
        // Slider and text box mirror each other: moving the bar rewrites the text, whose listener
        // sets the same progress again, which the seek bar does not report as a new change.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
                progressText.setText(progress+"/"+seekBar.getMax());
                etNumber.setText(progress+"");
                etNumber.setSelection(etNumber.length());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();

        TextView button_ok = view.findViewById(R.id.btn_ok);

        button_ok.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));


         view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A limit of 0 is refused, so any saved limit is at least 1.
                if(seekBar.getProgress()<1){
                    AdManager.INSTANCE.showToast(getString(R.string.enter_complete_speed));
                } else {
                    // Checks the limit against the vehicle maximum once more before saving, since
                    // that maximum decides what is accepted.
                    int maxSpeed= AppUtils.parseIntSafe(vehicleMaxSpeed);
                    int limit= AppUtils.parseIntSafe(String.valueOf(seekBar.getProgress()));
                    if(limit>maxSpeed){
                        AdManager.INSTANCE.showToast(getString(R.string.max_speed_limit) + vehicleMaxSpeed);
                    } else {
                        speedLimit=limit;
                        speedLimitText.setText(getString(R.string.speed_limit) + ": " + seekBar.getProgress());
                        prefs.putInt("KEY_SPEED_LIMIT", speedLimit);
                        timerRunning = true;
                        dialog.dismiss();
                        // When the dialog was opened from the start button, the trip begins only
                        // after a valid limit is saved; Cancel starts nothing.
                        if(startTripAfter)
                            toggleTrip();
                    }
                }
            }
        });
        // Leaves speedLimit and the stored preference unchanged.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Chooses between ending and starting from tripToggle's selected state, then resets all
     * per-trip figures in both cases.
     */
    public final void toggleTrip() {
        if (tripToggle.isSelected()) {
            tripStatusText.setText(getString(R.string.end_trip));
            tripToggle.setSelected(false);
            findViewById(R.id.btn_pause).setVisibility(View.GONE);
            // Ending order matters: clearing timerRunning lets the sampler chain lapse, and
            // showTripSummary reads the views and chronometer before resetTimer and the resets
            // below clear them.
            tripEndTime = getCurrentDateTime();
            tripActive = false;
            timerRunning = false;
            showTripSummary();
            resetTimer();
            findViewById(R.id.idle_panel_first).setVisibility(View.VISIBLE);
            findViewById(R.id.idle_panel_second).setVisibility(View.VISIBLE);
            speedometer.setWithTremble(false);

        } else {
            // A trip always starts unpaused, even if the previous one ended while paused.
            pauseToggle.setSelected(false);
            pauseStatusText.setText(getString(R.string.pause));
            tripToggle.setSelected(true);
            tripStartTime = getCurrentDateTime();
            // The next fix becomes this trip's start point.
            locationFixCount = 0;
            tripActive = true;
            timerRunning = true;
            // The history is emptied and the sampler restarted with post, so the first sample is
            // taken at once rather than after five seconds.
            speedHistory.clear();
            handler.removeCallbacks(speedSampler);
            handler.post(speedSampler);
            startTimer();
            tripStatusText.setText(R.string.start_trip);
            findViewById(R.id.btn_pause).setVisibility(View.VISIBLE);
            findViewById(R.id.idle_panel_first).setVisibility(View.GONE);
            findViewById(R.id.idle_panel_second).setVisibility(View.GONE);
        }
        // Runs on both start and end. Clearing lastLocation makes the first fix of the next trip
        // a zero-distance starting point.
        lastLocation = null;
        // On ending, the summary has already read these views, so clearing them here loses
        // nothing.
        totalDistance = 0.0;
        speedText.setText("0");
        currentSpeed = 0;
        topSpeed = 0;
        topSpeedText.setText("0");
        averageSpeed = 0.0;
        // With a total of 0.0 the "#.###" pattern prints "0".
        distanceText.setText(new DecimalFormat("#.###").format(totalDistance));
        averageSpeedText.setText(new DecimalFormat("#.###").format(averageSpeed));

    }

    /**
     * Speaks only when nothing is being spoken, so repeated readings over the limit do not restart
     * the phrase, which QUEUE_FLUSH would otherwise cut off; any exception is swallowed.
     */
    public final void speakSpeedWarning() {
        try {
            if (tts != null && !tts.isSpeaking() && ttsAvailable) {
                tts.speak("You are running on high speed.", TextToSpeech.QUEUE_FLUSH, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts from zero at trip start; pause and resume go through pauseTimer and resumeTimer
     * instead.
     */
    public final void startTimer() {
        chronometer.setBase(SystemClock.elapsedRealtime());
       chronometer.start();
    }

    /**
     * Builds the summary from the on-screen text with the current unit suffix and the
     * DISTANCE_UNIT_NAMES label, then saves the trip through sendTripData.
     */
    public final void showTripSummary() {
        AlertDialog.Builder dBuilder = new AlertDialog.Builder(this);
        DetailBinding dBinding = DetailBinding.inflate(LayoutInflater.from(this));
        AlertDialog dialog = dBuilder.create();
        dialog.setView(dBinding.getRoot());
        dBinding.labelSetupDescription.setText(topSpeedText.getText().toString() + " " + unitSuffixText.getText().toString());
        dBinding.labelQuickDescription.setText(averageSpeedText.getText().toString() + " " + unitSuffixText.getText().toString());
        dBinding.labelHeaderDescription.setText(distanceText.getText().toString() + " " + DISTANCE_UNIT_NAMES[unitIndex]);
        dBinding.labelHeaderTitle.setText(chronometer.getText().toString());
        dBinding.labelStatus.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        dBinding.labelStatus.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Still runs before toggleTrip resets the views, so the saved strings match the summary.
        sendTripData();
    }


    /**
     * Counts a reading only while a trip runs unpaused and only when the move from lastLocation
     * exceeds the reading's accuracy radius; it then converts the speed and updates gauge, top
     * speed, distance and average. Any exception is swallowed.
     */
    public void onLocationChanged(Location location) {
        if (location!=null) {
            try {
                // The first reading, at launch or after toggleTrip, is compared with itself:
                // distance 0 is never above the accuracy, so it adds nothing.
                if (lastLocation == null) {
                    lastLocation = location;
                }
            if (tripToggle.isSelected() && !pauseToggle.isSelected()) {
                double distance = lastLocation.distanceTo(location);
                // With an 8 m accuracy and a 5 m move the reading is skipped, yet lastLocation
                // still moves to it below, so those 5 m are never added.
                if (location.getAccuracy() < distance) {
                    if (location.hasSpeed()) {
                        // getSpeed is metres per second; 10 m/s becomes 36 km/h at index 0, 22 mph
                        // at index 1, 10 m/s at index 2 and 19 knots at index 3 (10 × 3.6 ×
                        // 0.53996 ≈ 19.44).
                        double speedRaw = location.getSpeed();
                        double speed=speedRaw;
                        if (unitIndex == 0){
                            speedRaw *=3.6;
                            speed=(int)Math.round(speedRaw);
                        }

                        else if(unitIndex == 1){
                            speedRaw *= 2.23694;
                            speed=(int)Math.round(speedRaw);
                        }

                        else if (unitIndex == 2){
                            distanceText.setText(new DecimalFormat("#.###").format(totalDistance));
                            speed=(int)Math.round(speedRaw);
                        }

                        else if (unitIndex == 3) {
                            speedRaw =speedRaw * 3.6 * 0.53995680435417; // 1 km/h = 0.53995680435417 knots
                            speed=(int)Math.round(speedRaw);
                        }
                        // Compared in the current unit with the limit as stored; the warning is
                        // spoken only when the notification toggle is on.
                        if(speed>speedLimit){
                            if(notificationToggle.isSelected())
                             speakSpeedWarning();
                        }
                        speedometer.setWithTremble(true);
                        // Left for speedSampler to record on its next run.
                        currentSpeed = (int) speed;
                        if(speed>0.0){
                            speedometer.setSpeedAt((float) speed);
                            // The "##" pattern prints the whole rounded value, e.g. "36".
                            speedText.setText(new DecimalFormat("##").format(speed));
                        } else {
                            speedometer.setSpeedAt(0.0f);
                            speedText.setText("0");
                        }
                        // topSpeed keeps the largest rounded value seen during this trip, in
                        // whichever unit was active when it was recorded.
                        if (speed > topSpeed) {
                            topSpeed = (int) speed;
                            topSpeedText.setText(String.valueOf(topSpeed));
                        }
                    } else {
                        // A reading without speed shows 0 but still adds its distance below.
                        currentSpeed = 0;
                        speedometer.setSpeedAt(0.0f);
                        speedText.setText("0");
                        speedometer.setWithTremble(false);
                    }
                    // Added for every reading that passed the accuracy test, whether or not it
                    // carried a speed.
                    totalDistance += distance;
                    // metres per second over the elapsed trip time, then in the chosen unit
                    averageSpeed = totalDistance * 1000.0 / (SystemClock.elapsedRealtime() - chronometer.getBase());
                    // For example 1500 m after 300000 ms gives 1500 × 1000 / 300000 = 5 m/s, then
                    // 5 × 3.6 = 18.00 at index 0.
                    double speedPerTime = averageSpeed * SPEED_FACTORS[unitIndex];
                    // "##.00" keeps exactly two decimals and no leading zero, so 5 shows "5.00"
                    // and 0.5 shows ".50".
                    DecimalFormat decimalFormat = new DecimalFormat("##.00"); // 2 digits after decimal
                    String formattedAverageSpeed = decimalFormat.format(speedPerTime);
                    averageSpeedText.setText(formattedAverageSpeed);
                    // Uses the same divisors as DISTANCE_UNITS; 1500 m shows "1.5" at index 0 and
                    // "0.932" at index 1.
                    if (unitIndex == 0) {
                        //Km/h
                        distanceText.setText(new DecimalFormat("#.###").format((totalDistance/1000)));
                    } else if ( unitIndex == 1) {
                        //Mph
                        distanceText.setText(new DecimalFormat("#.###").format((totalDistance/1609.344)));
                    } else if (unitIndex == 2) {
                        //m/s
                        distanceText.setText(new DecimalFormat("#.###").format((totalDistance)));
                    } else if ( unitIndex == 3) {
                        //knot
                        distanceText.setText(new DecimalFormat("#.###").format((totalDistance/1852)));
                    }

                }

            }
            // Runs for every non-null reading, counted or not, paused or not.
            lastLocation = location;
        } catch (Exception e) {
        }
    }
    }

    /**
     * Handles the notification toggle, trip start and end, pause and resume, and the speed-limit
     * label.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_notification) {
            // Flips and persists the flag that onLocationChanged checks before speaking a warning.
            if (notificationToggle.isSelected()) {
                prefs.putBoolean("mkey_notification", false);
                notificationToggle.setSelected(false);
            } else {
                prefs.putBoolean("mkey_notification", true);
                notificationToggle.setSelected(true);
            }
        } else if (id == R.id.btn_start_trip) {
            // Without a saved limit the dialog opens first and starts the trip when a valid limit
            // is confirmed.
            if(speedLimit==-1){
                showSpeedLimitDialog(true);
            } else{
                toggleTrip();
            }
        } else if (id == R.id.btn_pause) {
            // Resuming removes pending sampler runs before posting so only one chain runs, then
            // shifts the chronometer base past the pause.
            if (pauseToggle.isSelected()) {
                pauseStatusText.setText(getString(R.string.pause));
                pauseToggle.setSelected(false);
                timerRunning = true;
                handler.removeCallbacks(speedSampler);
                handler.post(speedSampler);
                resumeTimer();
            } else {
                // Pausing clears timerRunning so the pending sampler run lapses; the history is
                // emptied, so the chart restarts after resume.
                speedometer.setWithTremble(false);
                pauseToggle.setSelected(true);
                pauseStatusText.setText(getString(R.string.speedometer_resume));
                timerRunning = false;
                speedHistory.clear();
                pauseTimer();
            }
        }else if (id == R.id.tv_speed_limit) {
            showSpeedLimitDialog(false);
        }
    }

    /**
     * Order matters: speedHistory and handler exist before any click, prefs and layoutInflater
     * before initViews, and initViews before historyButton and chronometer are used.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speedometer);
        tripRecorder = HistoryDatabase.getInstance(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        loadNativeAd();
        speedHistory = new ArrayList();
        speedHistory.clear();
        handler = new Handler();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0.0f);
        }
        prefs = new PreferenceStore(this);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        layoutInflater = LayoutInflater.from(this);
        // onInit is called back later with the engine status.
        tts = new TextToSpeech(this, this);
        initViews();
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SpeedometerActivity.this,SpeedometerHistoryActivity.class));
            }
        });
        LocationViewModel locationViewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        // Each reading updates the start and end coordinates first, then the trip figures.
        locationViewModel.getLocation().observe(this, location -> {
            updateLocation(location);
            onLocationChanged(location);
        });

        // "%s" shows the plain elapsed time; the tick listener does nothing.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setFormat("%s");
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            public void onChronometerTick(Chronometer c) {

            }
        });
    }

    /**
     * locationFixCount starts at 0, so the first reading after launch also sets a start point,
     * which toggleTrip later replaces by resetting the count.
     */
    private void updateLocation(Location location) {
        if (location!=null) {
            try {
                // The first fix after a trip starts (toggleTrip resets locationFixCount) becomes
                // the start point. Every fix updates the end point.
                if(locationFixCount==0){
                    locationFixCount++;
                    startLatitude=String.valueOf(location.getLatitude());
                    startLongitude=String.valueOf(location.getLongitude());
                }
                // Every reading overwrites the end point, so at trip end it holds the latest known
                // position.
                endLatitude=String.valueOf(location.getLatitude());
                endLongitude=String.valueOf(location.getLongitude());
                Log.d("Logd", "onCreate: "+location.getLatitude()+" "+location.getLongitude());

            } catch (Exception e) {
            }
        }
    }


    /**
     * Removes pending sampler runs so none fire after the activity is gone, then stops and
     * releases the speech engine.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(speedSampler);
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    /**
     * Selects US English; when its data is missing or unsupported, ttsAvailable is cleared and no
     * warning is spoken.
     */
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                ttsAvailable = false;
            }
        }
    }

    /**
     * Returns true for every item but acts only on the home button.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        return true;
    }

    /**
     * The closed spinner shows only a tinted icon, while the open list shows each name from
     * AppUtils.speedUnits; rows are reused through a holder kept in the view tag, and getItem
     * returns null, so callers work by position.
     */
    public class UnitAdapter extends BaseAdapter {

        public int getCount() {
            return AppUtils.speedUnits.length;
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            UnitIconHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_unit_selected, parent, false);
                holder = new UnitIconHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (UnitIconHolder) convertView.getTag();
            }
            holder.icon.setColorFilter(ContextCompat.getColor(SpeedometerActivity.this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
            holder.icon.setImageResource(R.drawable.ic_speed_unit);

            return convertView;
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            UnitTextHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_unit_dropdown, parent, false);
                holder = new UnitTextHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (UnitTextHolder) convertView.getTag();
            }
            holder.label.setText(AppUtils.speedUnits[position]);
            return convertView;
        }
    }

    /**
     * One row per AppUtils.activityTypes entry: the closed spinner shows just the icon, the open
     * list shows name and icon, both loaded by Glide without memory caching and tinted with the
     * chosen colour; holders are reused through the view tag.
     */
    public class VehicleAdapter extends BaseAdapter {

        public int getCount() {
            return AppUtils.activityTypes.size();
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            VehicleHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_vehicle_selected, parent, false);
                holder = new VehicleHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (VehicleHolder) convertView.getTag();
            }

            Glide.with(SpeedometerActivity.this).load(AppUtils.activityTypes.get(position).iconRes).skipMemoryCache(true).into(holder.icon);
            holder.icon.setColorFilter(ContextCompat.getColor(SpeedometerActivity.this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));

            return convertView;
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            VehicleHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_vehicle_dropdown, parent, false);
                holder = new VehicleHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (VehicleHolder) convertView.getTag();
            }

            ActivityTypeItem item = AppUtils.activityTypes.get(position);
            holder.label.setText(item.name);
            Glide.with(SpeedometerActivity.this).load(item.iconRes).skipMemoryCache(true).into(holder.icon);
            holder.icon.setColorFilter(ContextCompat.getColor(SpeedometerActivity.this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));

            return convertView;
        }
    }

}
