/*
 * Robolectric tests for SpeedometerActivity. They drive the screen through spinners, buttons and
 * dialogs and feed GPS fixes through the shadow LocationManager, advancing the main looper clock
 * between fixes so the time between them is exact. Each fix is placed a given number of metres
 * north of a fixed point, so the distance between fixes is known, while the speed shown comes from
 * each fix's own speed field. The speed limit is kept under KEY_SPEED_LIMIT in PreferenceStore,
 * and finished trips go to HistoryDatabase, whose static instance is cleared around every test.
 * The checks read displayed text, gauge state, the speedHistory samples and the saved
 * HistoryRecords.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dratara.navigation.map.route.finder.app.AppRun;
import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.R;
import app.history.HistoryDatabase;
import app.util.DateFormatter;
import app.util.PreferenceStore;
import model.HistoryRecord;

@RunWith(RobolectricTestRunner.class)
public class SpeedometerActivityTest {
    private Application app;
    private SpeedometerActivity activity;
    @Rule
    public final TestRule language = AppRun.restoresLanguage();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the static instance means no test starts with a database object left over from
        // an earlier one; tearDown clears it again.
        HistoryDatabase.instance = null;
        HomeTileTestSupport.grantLocation();
    }

    @After
    public void tearDown() {
        HistoryDatabase.instance = null;
    }

    private SpeedometerActivity start() {
        // The screen is kept in the field so view, text and tap always read from the latest
        // started screen; each call to start() replaces it.
        activity = (SpeedometerActivity) AppRun.start(new Intent(app, SpeedometerActivity.class));
        idle(0);
        return activity;
    }

    private static void idle(int seconds) {
        // Idling by a duration advances the looper clock, so SystemClock and the chronometer move
        // by that many seconds and posted samplers get to run.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /** A GPS fix metres north of 52N 13E, moving at the given m/s, after the given seconds. */
    private void fix(double metresNorth, float speed, int secondsLater) {
        // The clock moves before the fix is built, so the fix's time stamps carry the new time.
        idle(secondsLater);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Dividing by 111267 turns metres into degrees of latitude; for example, 100 m north gives
        // about 52.000899.
        location.setLatitude(52.0 + metresNorth / 111267.0);
        location.setLongitude(13.0);
        // The 3 m accuracy matters: a move of 2 m lies within it and is ignored, which one test
        // below relies on.
        location.setAccuracy(3f);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle(0);
    }

    private void storeLimit(int limit) {
        // The limit is written straight to preferences under the key the screen reads. Tests store
        // 300 to keep the over-speed warning out of the way, or 30 to trigger it.
        new PreferenceStore(app).putInt("KEY_SPEED_LIMIT", limit);
    }

    private void choose(int spinnerId, int position) {
        ((Spinner) view(spinnerId)).setSelection(position);
        idle(0);
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    // Live speed in the chosen unit and vehicle; both choices kept for the next start.
    @Test
    public void fixesShowSpeedInChosenUnitAndVehicleKept() {
        storeLimit(300);
        start();
        choose(R.id.spinner_unit, 1);
        choose(R.id.spinner_vehicle, 3);
        tap(R.id.btn_start_trip);
        // The trip starts before the fixes. 10 m/s is about 22.4 mph (10 × 2.237), shown as 22.
        fix(0, 10f, 1);
        fix(100, 10f, 10);

        PointerSpeedometer gauge = view(R.id.speedometer_view);
        assertEquals("22", text(R.id.tv_speed));
        assertEquals(22f, gauge.getSpeed(), 0f);
        assertEquals("m/h", gauge.getUnit());
        assertEquals("m/h", text(R.id.tv_unit));
        // Vehicle index 3 sets the gauge maximum to 400. Both spinner choices survive finish() and
        // a fresh start.
        assertEquals(400f, gauge.getMaxSpeed(), 0f);

        activity.finish();
        start();
        assertEquals(1, ((Spinner) view(R.id.spinner_unit)).getSelectedItemPosition());
        assertEquals(3, ((Spinner) view(R.id.spinner_vehicle)).getSelectedItemPosition());
        assertEquals(400f, ((PointerSpeedometer) view(R.id.speedometer_view)).getMaxSpeed(), 0f);
    }

    @Test
    public void speedConvertsToEachUnit() {
        storeLimit(300);
        start();
        choose(R.id.spinner_vehicle, 4);
        // These are 10 m/s in each unit index: 36 (× 3.6), 22 (× 2.237), 10 at index 2, and 19 (×
        // 1.944).
        String[] expected = {"36", "22", "10", "19"};
        for (int unit = 0; unit < expected.length; unit++) {
            choose(R.id.spinner_unit, unit);
            tap(R.id.btn_start_trip);
            fix(0, 10f, 1);
            fix(100, 10f, 10);
            assertEquals(expected[unit], text(R.id.tv_speed));
            // Tapping start again ends the trip and opens its summary, which must be dismissed
            // before the next unit is tried.
            tap(R.id.btn_start_trip);
            dialog().dismiss();
        }
    }

    @Test
    public void fixWithinItsAccuracyOrBeforeTheTripCountsNothing() {
        storeLimit(300);
        start();
        fix(0, 10f, 1);
        fix(100, 10f, 10);
        // Before the trip starts, fixes change nothing, and the speed stays 0.
        assertEquals("0", text(R.id.tv_speed));

        tap(R.id.btn_start_trip);
        fix(0, 10f, 1);
        // The 2 m move is within the 3 m accuracy, so neither distance nor speed is taken from
        // this fix, even though it carries 10 m/s.
        fix(2, 10f, 10);
        assertEquals("0", text(R.id.tv_speed));
        assertEquals("0", text(R.id.tv_distance));
    }

    // The speed limit dialog keeps seek bar and text in step and stores the limit.
    @Test
    public void speedLimitDialogStoresLimitFromSeekBarOrText() {
        start();
        choose(R.id.spinner_vehicle, 1);
        tap(R.id.tv_speed_limit);
        Dialog dialog = dialog();
        SeekBar seekBar = dialog.findViewById(R.id.seek_bar_speed);
        EditText speed = dialog.findViewById(R.id.et_speed);
        TextView progress = dialog.findViewById(R.id.tv_progress);
        // Vehicle index 1 gives a seek bar maximum of 100; index 0 gives 10 in the next test.
        assertEquals(100, seekBar.getMax());

        seekBar.setProgress(30);
        // The seek bar and the text field mirror each other in both directions, and the progress
        // label shows value/max.
        assertEquals("30", speed.getText().toString());
        assertEquals("30/100", progress.getText().toString());
        speed.setText("45");
        assertEquals(45, seekBar.getProgress());
        dialog.findViewById(R.id.btn_ok).performClick();
        idle(0);

        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.speed_limit) + ": 45", text(R.id.tv_speed_limit));
        assertEquals(45, new PreferenceStore(app).getInt("KEY_SPEED_LIMIT", -1));
    }

    @Test
    public void speedLimitOutOfBoundsGivesToastsAndKeepsDialog() {
        start();
        choose(R.id.spinner_vehicle, 0);
        tap(R.id.tv_speed_limit);
        Dialog dialog = dialog();
        EditText speed = dialog.findViewById(R.id.et_speed);

        speed.setText("25");
        // 25 exceeds the maximum of 10, so a toast names the bound and the field is reset to 0. OK
        // is then refused with the incomplete-speed toast, and nothing is stored.
        assertEquals("The speed limit can be at most 10", ShadowToast.getTextOfLatestToast());
        assertEquals("0", speed.getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        idle(0);
        assertEquals(activity.getString(R.string.enter_complete_speed), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(-1, new PreferenceStore(app).getInt("KEY_SPEED_LIMIT", -1));

        // Cancel closes the dialog without storing anything.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startWithoutLimitAsksForItThenStartsTrip() {
        start();
        // No limit is stored, so start opens the limit dialog first. OK with 50 stores the limit,
        // and the trip begins.
        tap(R.id.btn_start_trip);
        Dialog dialog = dialog();
        ((SeekBar) dialog.findViewById(R.id.seek_bar_speed)).setProgress(50);
        dialog.findViewById(R.id.btn_ok).performClick();
        idle(0);

        // While a trip runs, the trip icon is selected, pause is shown and the first idle panel is
        // hidden.
        assertTrue(((View) view(R.id.iv_trip)).isSelected());
        assertEquals(View.VISIBLE, view(R.id.btn_pause).getVisibility());
        assertEquals(View.GONE, view(R.id.idle_panel_first).getVisibility());
    }

    // Over the limit with the bell on, the warning is spoken.
    @Test
    public void overSpeedIsSpokenOnlyWithBellOn() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // A limit of 30 km/h against fixes of 10 m/s (36 km/h) puts the trip over the limit from
        // the start.
        storeLimit(30);
        start();
        tap(R.id.btn_start_trip);
        fix(0, 10f, 1);
        fix(100, 10f, 10);
        ShadowTextToSpeech tts = shadowOf(activity.tts);
        // Nothing is spoken while the bell preference is off.
        assertNull(tts.getLastSpokenText());

        // The bell stores mkey_notification as true, so the next over-limit fix is spoken.
        tap(R.id.iv_notification);
        assertTrue(new PreferenceStore(app).getBoolean("mkey_notification", false));
        fix(200, 10f, 10);
        assertEquals("You are running on high speed.", tts.getLastSpokenText());

        tts.clearLastSpokenText();
        // 5 m/s is 18 km/h, under 30, so nothing is spoken even though this fix moved 100 m in 10
        // s.
        fix(300, 5f, 10);
        assertNull(tts.getLastSpokenText());
    }

    // A trip from start through pause and resume to its summary and saved record.
    @Test
    public void tripStartPauseResumeEndShowsSummaryAndSaves() {
        storeLimit(300);
        start();
        choose(R.id.spinner_unit, 0);
        tap(R.id.btn_start_trip);
        fix(0, 5f, 1);
        fix(100, 12f, 9);
        fix(200, 8f, 10);
        // 200 m is 0.2 km. The top speed of 43 comes from the 12 m/s fix (43.2 km/h), not from the
        // 100 m covered in 9 s between fixes.
        assertEquals("0.2", text(R.id.tv_distance));
        assertEquals("43", text(R.id.tv_top_speed));
        // 200 m in 20 s = 10 m/s = 36 km/h
        assertEquals(36.0, Double.parseDouble(text(R.id.tv_average_speed)), 0.1);

        tap(R.id.btn_pause);
        assertEquals(activity.getString(R.string.speedometer_resume), text(R.id.tv_pause_status));
        fix(400, 10f, 10);
        // While the trip is paused, the 200 m jump is not added.
        assertEquals("0.2", text(R.id.tv_distance));
        tap(R.id.btn_pause);
        assertEquals(activity.getString(R.string.pause), text(R.id.tv_pause_status));
        fix(500, 10f, 10);
        // After resuming, only the 100 m from the fix received while paused counts (0.2 + 0.1 =
        // 0.3 km), so that fix is the new reference point.
        assertEquals("0.3", text(R.id.tv_distance));
        // 40 s since the start, 10 of them paused
        assertEquals(30, (SystemClock.elapsedRealtime() - activity.chronometer.getBase()) / 1000);
        String duration = text(R.id.chronometer);

        tap(R.id.btn_start_trip);
        // Ending the trip opens the summary and saves one record with the same values.
        Dialog summary = dialog();
        assertTrue(summary.isShowing());
        List<String> texts = AppRun.visibleTexts(summary.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("0.3 km"));
        assertTrue(texts.toString(), texts.contains("43 km/h"));
        assertTrue(texts.toString(), texts.contains(duration));

        ArrayList<?> saved = HistoryDatabase.getInstance(app).getSpeedometerHistory();
        assertEquals(1, saved.size());
        HistoryRecord trip = (HistoryRecord) saved.get(0);
        assertEquals("43", trip.maxSpeed);
        assertEquals("0.3", trip.distance);
        assertEquals(duration, trip.duration);
        // startLat is the latitude of the trip's first fix, 52.0.
        assertEquals(52.0, Double.parseDouble(trip.startLat), 1e-6);
        // The trip state is reset: the icon is deselected and the idle panel is back.
        assertFalse(((View) view(R.id.iv_trip)).isSelected());
        assertEquals(View.VISIBLE, view(R.id.idle_panel_first).getVisibility());

        // label_status closes the summary.
        summary.findViewById(R.id.label_status).performClick();
        assertFalse(summary.isShowing());
    }

    @Test
    public void averageSpeedIsDistanceOverTimeInChosenUnit() {
        storeLimit(300);
        start();
        choose(R.id.spinner_unit, 1);
        tap(R.id.btn_start_trip);
        // Both fixes carry zero speed, so the average shown can come only from distance over time.
        fix(0, 0f, 0);
        fix(1000, 0f, 100);
        // 1000 m in 100 s = 10 m/s = 22.37 mph; 1000 m = 0.621 miles
        assertEquals(22.37, Double.parseDouble(text(R.id.tv_average_speed)), 0.05);
        assertEquals("0.621", text(R.id.tv_distance));
    }

    @Test
    public void knotsDistanceIsNauticalMiles() {
        storeLimit(300);
        start();
        choose(R.id.spinner_unit, 3);
        tap(R.id.btn_start_trip);
        fix(0, 0f, 1);
        fix(1852, 0f, 100);
        // 1852 m is one nautical mile, shown as 1 with unit index 3.
        assertEquals("1", text(R.id.tv_distance));
    }

    @Test
    public void secondTripStartsWithOwnTopSpeedAndStartPoint() {
        storeLimit(300);
        start();
        tap(R.id.btn_start_trip);
        fix(0, 20f, 1);
        fix(100, 20f, 10);
        // The first trip reaches 20 m/s (72 km/h), and the second trip must not inherit that top
        // speed or its start point.
        tap(R.id.btn_start_trip);
        dialog().dismiss();

        tap(R.id.btn_start_trip);
        assertEquals("0", text(R.id.tv_top_speed));
        fix(1000, 5f, 10);
        fix(1100, 5f, 10);
        tap(R.id.btn_start_trip);

        // get(0) is the second trip, saved last. Its top speed is 5 m/s = 18 km/h, and its start
        // is the fix 1000 m north.
        HistoryRecord second = (HistoryRecord) HistoryDatabase.getInstance(app).getSpeedometerHistory().get(0);
        assertEquals("18", second.maxSpeed);
        assertEquals(52.0 + 1000 / 111267.0, Double.parseDouble(second.startLat), 1e-6);
    }

    // In German: numbers are formatted in the locale and read back correctly.
    @Test
    public void germanLocaleKeepsSpeedAndSamplesRight() {
        // Setting languageCode before the start puts the screen in German, which is checked
        // through the default locale.
        DateFormatter.languageCode = "de";
        storeLimit(300);
        start();
        choose(R.id.spinner_vehicle, 3);
        assertEquals(Locale.GERMAN.getLanguage(), Locale.getDefault().getLanguage());
        tap(R.id.btn_start_trip);
        fix(0, 10f, 1);
        fix(2500, 10f, 10);
        // 2500 m is shown with a comma, as 2,5 km.
        assertEquals("2,5", text(R.id.tv_distance));
        assertEquals(36f, ((PointerSpeedometer) view(R.id.speedometer_view)).getSpeed(), 0f);
        // Five more seconds let the sampler add an entry built from the German values; its
        // distance holds the whole part, 2, and its speed holds 36.
        idle(5);
        model.SpeedSample last = (model.SpeedSample) activity.speedHistory.get(activity.speedHistory.size() - 1);
        assertEquals(2, last.distance);
        assertEquals(36, last.speed);
    }

    @Test
    public void newTripSamplesOnlyItselfAndClosingStopsSampling() {
        storeLimit(300);
        // The screen is built through a controller so the test can destroy it and then inspect the
        // handler.
        ActivityController<SpeedometerActivity> screen = Robolectric.buildActivity(SpeedometerActivity.class).setup();
        activity = screen.get();
        tap(R.id.btn_start_trip);
        idle(5);
        tap(R.id.btn_start_trip);
        dialog().dismiss();
        tap(R.id.btn_start_trip);
        // Right after the second start the list holds a single sample, so the first trip's samples
        // are gone.
        assertEquals(1, activity.speedHistory.size());

        screen.pause().stop().destroy();
        // After destroy, no sampler callback remains queued on the handler.
        assertFalse(activity.handler.hasCallbacks(activity.speedSampler));
    }

    // The speed chart dialog plots the 5-second speed samples, titled in the unit.
    @Test
    public void chartDialogPlotsSpeedSamplesTitledInUnit() {
        storeLimit(300);
        start();
        choose(R.id.spinner_unit, 0);
        view(R.id.tv_average_speed).performClick();
        // Before any trip, clicking the average speed view opens no chart.
        assertNull(ShadowDialog.getLatestDialog());

        tap(R.id.btn_start_trip);
        fix(0, 10f, 1);
        fix(100, 10f, 5);
        idle(5);
        tap(R.id.btn_pause);
        tap(R.id.btn_pause);
        idle(5);
        assertEquals(2, activity.speedHistory.size());
        view(R.id.tv_average_speed).performClick();
        idle(0);
        Dialog chart = dialog();
        // The chart title appends the chosen unit to the chart string.
        assertEquals(activity.getString(R.string.eardiagram) + " km/h",
                ((TextView) chart.findViewById(R.id.chart_title_text)).getText().toString());
        LineDataSet set = (LineDataSet) ((LineChart) chart.findViewById(R.id.speed_chart)).getData().getDataSetByIndex(0);
        Entry last = set.getEntryForIndex(set.getEntryCount() - 1);
        // The last plotted point is 10 m/s expressed as 36 km/h.
        assertEquals(36f, last.getY(), 0f);

        chart.findViewById(R.id.chart_close_button).performClick();
        assertFalse(chart.isShowing());
    }
}
