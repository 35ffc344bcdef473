/*
 * Compass screen. Accelerometer and magnetometer readings are smoothed with a low-pass filter and
 * turned into a device azimuth, which rotates compassImage and is shown in degrees. Location
 * updates from LocationViewModel show latitude and longitude and compute the initial great-circle
 * bearing from the device to fixed target coordinates. That bearing is saved in PreferenceStore
 * and logged. Sensors are registered in onStart and onResume and unregistered in onPause and
 * onStop. previousAzimuth keeps the last drawn angle so each rotation animation starts where the
 * previous one ended.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.toDegrees;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdManager;
import ads.R;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.ads.AdSize;

import model.LocationViewModel;

import app.util.PreferenceStore;

import app.util.AppUtils;

import java.util.Locale;

import app.ads.NativeAdActivity;

public class CompassActivity extends NativeAdActivity implements SensorEventListener {

    /**
     * Device heading in whole degrees, 0 to 359, measured from magnetic north.
     */
    public int azimuth;
    /**
     * Start angle of the next rotation animation, equal to the azimuth drawn last.
     */
    public int previousAzimuth;

    public ImageView compassImage;
    public TextView degreeText;
    public TextView latitudeText;
    public TextView longitudeText;
    public PreferenceStore prefs;
    public SensorManager sensorManager;
    /**
     * Filtered sensor vectors kept between events. Both start at zero and approach the real
     * readings over many events.
     */
    public final float[] accelValues = new float[3];
    public final float[] magnetValues = new float[3];

    public TextView noSensorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

        prefs = new PreferenceStore(CompassActivity.this);
        Toolbar toolbar = findViewById(R.id.toolbarCompass);
        loadNativeAd();

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0);
        }



        toolbar.setBackgroundColor(ContextCompat.getColor(this,
                AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

        compassImage = findViewById(R.id.compassImage);
        degreeText = findViewById(R.id.degreeTextCompass);
        latitudeText = findViewById(R.id.latitude);
        longitudeText = findViewById(R.id.longitude);
        noSensorText = findViewById(R.id.noSensorText);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Observe location updates
        LocationViewModel viewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        // The observer is tied to this activity's lifecycle, and null locations are skipped.
        viewModel.getLocation().observe(this, location -> {
            if (location != null) {
                showLocation(location);
            }
        });
    }


    /**
     * Shows the coordinates and updates the stored bearing. Any exception on the way is shown as a
     * toast with its text.
     */
    private void showLocation(Location location) {
        if (location != null) {
            try {

                latitudeText.setText("Latitude: " + location.getLatitude());
                longitudeText.setText("Longitude: " + location.getLongitude());
                updateQiblaBearing(location.getLatitude(), location.getLongitude());

            } catch (Exception e) {
                Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void showSensorUnavailable() {
        noSensorText.setVisibility(View.VISIBLE);
        degreeText.setText(getString(R.string.sensor_not_available));
    }

    /**
     * Needs both an accelerometer and a magnetometer. If the service or either sensor is missing,
     * it shows the unavailable message and registers neither sensor.
     */
    public void registerSensors() {
        if (sensorManager == null) {
            showSensorUnavailable();
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        if (accelerometer == null || magnetometer == null) {
            showSensorUnavailable();
            return;
        }

        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
    }



    /**
     * Removes this listener from every sensor it was registered for.
     */
    public final void unregisterSensors() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterSensors();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensors();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Computes the initial great-circle bearing from the given position to the fixed target
     * coordinates, in degrees clockwise from true north. It stores the bearing and logs it with a
     * direction name. Nothing here displays it.
     */
    public final void updateQiblaBearing(double currentLatitude, double currentLongitude) {
        double kaabaLatitude = 21.422487;
        double kaabaLongitude = 39.826206;

        // Skip an unset (0, 0) position
        if (Math.abs(currentLatitude) < 0.001 && Math.abs(currentLongitude) < 0.001) {
            return;
        }

        // Latitudes are converted to radians for the trig functions. The longitude difference is
        // taken in degrees first and then converted.
        double currentLatitudeRad = Math.toRadians(currentLatitude);
        double kaabaLatitudeRad = Math.toRadians(kaabaLatitude);

        double lon = Math.toRadians(kaabaLongitude - currentLongitude);
        // a and b are the two parts of atan2 in the standard bearing formula: atan2(sin Δλ·cos φ2,
        // cos φ1·sin φ2 − sin φ1·cos φ2·cos Δλ).
        double a = sin(lon) * cos(kaabaLatitudeRad);
        double b = cos(currentLatitudeRad) * sin(kaabaLatitudeRad)
                - sin(currentLatitudeRad) * cos(kaabaLatitudeRad) * cos(lon);
        // atan2 gives −180 to 180 degrees. Adding 360 and taking the remainder maps this to 0–360,
        // so −90 becomes 270 and 45 stays 45.
        double qiblaBearing = (toDegrees(atan2(a, b)) + 360.0) % 360.0;

        // The double is narrowed to a float by going through its string form.
        prefs.setBearing(Float.valueOf(String.valueOf(qiblaBearing)));

        double savedBearing = prefs.getBearing().floatValue();
        Float qiblaBearingFloat = Float.valueOf(String.valueOf(savedBearing));
        // Rounded to whole degrees with an English locale, so the digits don't depend on the
        // device language. A bearing of 44.6 gives "45 <degrees string> NE".
        String qiblaBearingString = String.format(Locale.ENGLISH, "%.0f",
                savedBearing) + " " + getString(R.string.degrees) + " " + getDirectionName(qiblaBearingFloat);
        Log.d("Macca", "getGPS: " + qiblaBearingString);
    }

    /**
     * Maps a bearing in degrees to one of eight compass points. The checks run in order and each
     * match overwrites the previous one. Boundaries go to the side marked "<=", so 10 gives N, 80
     * gives NE, 100 gives E and 280 gives W. A value outside every range, such as NaN, keeps the
     * default NW.
     */
    public final String getDirectionName(Float qiblaBearingFloat) {
        String direction = "NW";
        if (qiblaBearingFloat >= 350 || qiblaBearingFloat <= 10) {
            direction = "N";
        }
        if (qiblaBearingFloat < 350 && qiblaBearingFloat > 280) {
            direction = "NW";
        }
        if (qiblaBearingFloat <= 280 && qiblaBearingFloat > 260) {
            direction = "W";
        }
        if (qiblaBearingFloat <= 260 && qiblaBearingFloat > 190) {
            direction = "SW";
        }
        if (qiblaBearingFloat <= 190 && qiblaBearingFloat > 170) {
            direction = "S";
        }
        if (qiblaBearingFloat <= 170 && qiblaBearingFloat > 100) {
            direction = "SE";
        }
        if (qiblaBearingFloat <= 100 && qiblaBearingFloat > 80) {
            direction = "E";
        }
        if (qiblaBearingFloat <= 80 && qiblaBearingFloat > 10) {
            direction = "NE";
        }
        return direction;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Locks on the activity so the filtered arrays and the azimuth fields change as one step
        // per event.
        synchronized (this) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Each reading contributes only 3%. Starting from zero, a steady reading of 9.8
                // gives 0.294 after one event, so the arrays need many events to settle.
                final float alpha = 0.97f;
                accelValues[0] = alpha * accelValues[0] + (1 - alpha) * event.values[0];
                accelValues[1] = alpha * accelValues[1] + (1 - alpha) * event.values[1];
                accelValues[2] = alpha * accelValues[2] + (1 - alpha) * event.values[2];
            }

            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                final float alpha = 0.97f;
                magnetValues[0] = alpha * magnetValues[0] + (1 - alpha) * event.values[0];
                magnetValues[1] = alpha * magnetValues[1] + (1 - alpha) * event.values[1];
                magnetValues[2] = alpha * magnetValues[2] + (1 - alpha) * event.values[2];
            }

            // r receives the rotation matrix and i the inclination matrix. Both must hold 9 floats
            // for the 3×3 form.
            float[] r = new float[9];
            float[] i = new float[9];

            // Returns false when the gravity vector is too small, as in free fall. The screen then
            // keeps its last heading.
            boolean success = SensorManager.getRotationMatrix(r, i, accelValues, magnetValues);
            if (success) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(r, orientation);
                // orientation[0] is the azimuth in radians from −π to π. The cast truncates toward
                // zero, and adding 360 then taking the remainder maps −90 to 270.
                azimuth = (int) Math.toDegrees(orientation[0]);
                azimuth = (azimuth + 360) % 360;
                // Rotates by the negative azimuth around the image centre, so the dial turns
                // against the device and keeps pointing at magnetic north.
                Animation anim = new RotateAnimation(
                        -previousAzimuth,
                        -azimuth,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                // Must be updated right after the animation is built, so the next event animates
                // from this angle.
                previousAzimuth = azimuth;
                anim.setDuration(500);
                anim.setRepeatCount(0);
                // Keeps the final angle after the 500 ms animation ends, because the view's own
                // rotation is never changed.
                anim.setFillAfter(true);
                compassImage.startAnimation(anim);

                // previousAzimuth equals azimuth at this point, so this shows the heading just
                // drawn.
                degreeText.setText(previousAzimuth + "\u00b0");
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not needed
    }

    @Override
    public void onStart() {
        // Registers before super.onStart(). onResume registers again after it.
        registerSensors();
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterSensors();
    }

    /**
     * Runs the same rotation as onSensorChanged using the current azimuth and previousAzimuth. It
     * does nothing before compassImage is assigned.
     */
    public final void rotateCompassImage() {
        if (compassImage == null) return;
        Animation anim = new RotateAnimation(
                -previousAzimuth,
                -azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        previousAzimuth = azimuth;
        anim.setDuration(500);
        anim.setRepeatCount(0);
        anim.setFillAfter(true);
        compassImage.startAnimation(anim);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            goBack();
        }
        // Returns true for every item, not only the home button.
        return true;
    }

    @Override
    public void goBack() {
        CompassActivity.this.finish();
    }

    public final void loadNativeAd() {
        loadAd("COMPASS_NATIVE_KEY", AdManager.INSTANCE.getCompassNativeEnabled(), (LinearLayout) findViewById(R.id.adLayoutNative), false, AdSize.SMALL_BOTTOM_CTA, "Compass");
    }
}
