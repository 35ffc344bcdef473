/*
 * Exercises the compass tile: the no-sensor message, the heading and rose rotation computed from
 * accelerometer and magnetometer readings, the latitude, longitude and stored bearing that follow
 * location fixes, and the tab screen that keeps the latest fix. Sensors are added to the shadow
 * SensorManager, and location permission is granted, before the screen opens, so they are already
 * present when it starts.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.dratara.navigation.map.route.finder.app.AppRun;
import com.dratara.navigation.map.route.finder.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutSensorsTheTileSaysSensorNotAvailable() {
        // No sensors are added to the shadow manager in this test, so the screen finds neither of
        // the two it needs.
        CompassActivity compass = (CompassActivity) HomeTileTestSupport.openTile(10);
        assertEquals(compass.getString(R.string.sensor_not_available), compass.degreeText.getText().toString());
        assertEquals(View.VISIBLE, compass.noSensorText.getVisibility());
    }

    @Test
    public void accelerometerAndMagnetometerTurnTheRoseAndGiveTheHeading() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor field = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(gravity);
        shadowOf(sensors).addSensor(field);
        CompassActivity compass = (CompassActivity) HomeTileTestSupport.openTile(10);
        // Lying flat with its top pointing east: magnetic north lies along the device's -x axis.
        for (int i = 0; i < 20; i++) {
            // Each pair is sent twenty times, so the heading is checked only after a long run of
            // identical readings rather than after the first one.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(gravity).setValues(new float[]{0f, 0f, 9.81f}).build());
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(field).setValues(new float[]{-30f, 0f, -40f}).build());
        }
        // A heading of 90 degrees is east; the text is the whole number followed by a degree sign.
        assertEquals("90\u00b0", compass.degreeText.getText().toString());
        assertNotEquals(View.VISIBLE, compass.noSensorText.getVisibility());

        Animation turn = compass.compassImage.getAnimation();
        Transformation end = new Transformation();
        // Initializing with sizes lets the animation build its matrix; a transformation at time 0
        // starts it, and one at 10000 ms falls past its end, so the final rotation is read.
        turn.initialize(100, 100, 100, 100);
        turn.getTransformation(0, end);
        turn.getTransformation(10000, end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        // For a pure rotation MSCALE_X is cos θ and MSKEW_Y is sin θ, so atan2 gives θ; the rose
        // turns by -90 degrees, opposite to the heading.
        assertEquals(-90.0, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.5);
    }

    @Test
    public void latitudeAndLongitudeFollowTheLocationAndTheQiblaBearingIsStored() {
        HomeTileTestSupport.grantLocation();
        CompassActivity compass = (CompassActivity) HomeTileTestSupport.openTile(10);
        fix(51.5074, -0.1278);
        assertEquals("Latitude: 51.5074", compass.latitudeText.getText().toString());
        assertEquals("Longitude: -0.1278", compass.longitudeText.getText().toString());
        assertEquals(119.0, compass.prefs.getBearing(), 0.5);

        // The stored bearing is recomputed on every fix rather than kept from the first one: it
        // moves from about 119 to about 58.5 degrees.
        fix(40.7128, -74.006);
        assertEquals("Latitude: 40.7128", compass.latitudeText.getText().toString());
        assertEquals("Longitude: -74.006", compass.longitudeText.getText().toString());
        assertEquals(58.5, compass.prefs.getBearing(), 0.5);
    }

    @Test
    public void tabScreenStartsWithTheTabsItIsGivenAndKeepsTheLatestFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CompassTabLayoutActivity tabs = (CompassTabLayoutActivity) AppRun.start(new Intent(app, CompassTabLayoutActivity.class));
        assertEquals(View.VISIBLE, tabs.binding.tabLayout.getVisibility());
        // The tab strip must show exactly one tab per page of the view pager's adapter.
        assertEquals(tabs.binding.viewPager.getAdapter().getItemCount(), tabs.binding.tabLayout.getTabCount());
        // The same fix() helper feeds this screen, which keeps the coordinates in its own latitude
        // and longitude fields.
        fix(21.4, 39.8);
        assertEquals(21.4, tabs.latitude, 1e-9);
        assertEquals(39.8, tabs.longitude, 1e-9);
    }
}
