/*
 * Derives a compass heading in degrees from the accelerometer and magnetometer and hands it to one
 * listener. start registers for both sensors at game rate, and stop removes the registration.
 * Between those calls, each event low-pass filters its own three-axis vector, and then both
 * filtered vectors go through getRotationMatrix and getOrientation. The azimuth is shifted by
 * declination and wrapped into 0 to 360 before the listener is called.
 */
package com.dratara.navigation.map.route.finder.app.task;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationTracker implements SensorEventListener {

    public final SensorManager sensorManager;
    public final Sensor accelerometer;
    public final Sensor magnetometer;

    public final float[] gravity = new float[3];
    public final float[] geomagnetic = new float[3];
    public final float[] rotationMatrix = new float[9];
    public final float[] inclinationMatrix = new float[9];

    public float declination;

    public interface OrientationListener {
        void onOrientationChanged(float azimuth);
    }

    public OrientationListener listener;

    public OrientationTracker(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices that lack that sensor.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            synchronized (this) {
                // Each reading contributes 3 percent. Starting from 0, a steady 9.81 gives 0.2943
                // after one event and reaches 9.81 only gradually, which smooths jitter but delays
                // the response.
                final float alpha = 0.97f;

                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0];
                    gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1];
                    gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2];
                }

                if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                    geomagnetic[0] = alpha * geomagnetic[0] + (1 - alpha) * event.values[0];
                    geomagnetic[1] = alpha * geomagnetic[1] + (1 - alpha) * event.values[1];
                    geomagnetic[2] = alpha * geomagnetic[2] + (1 - alpha) * event.values[2];
                }

                // Runs after an event from either sensor, combining the newest filtered gravity
                // with the newest filtered field.
                boolean success = SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic);

                if (success) {
                    float[] orientation = new float[3];
                    SensorManager.getOrientation(rotationMatrix, orientation);
                    float azimuthInRadians = orientation[0];
                    // Adding 360 before % keeps the result non-negative, because Java's % keeps
                    // the sign of the dividend. For example, -90 degrees with declination 0 gives
                    // 270 % 360 = 270.
                    float azimuthInDegrees = ((float) Math.toDegrees(azimuthInRadians) + declination + 360.0F) % 360.0F;

                    // Reads the listener once, so a setListener(null) from another thread cannot
                    // land between the null check and the call.
                    OrientationListener listener = this.listener;
                    if (listener != null) {
                        listener.onOrientationChanged(azimuthInDegrees);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and dropped, so it does not escape the sensor callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not needed for this implementation
    }
}
