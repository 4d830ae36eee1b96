/*
 * Accelerometer listener that maps each reading to a screen orientation and calls the listener
 * only when that orientation differs from the last one reported.
 */
package com.obvalio.commongroup.Utils.Utils;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Turns accelerometer readings into ActivityInfo.SCREEN_ORIENTATION_* values and reports each
 * change once. Readings where neither axis clearly carries gravity (device lying flat) are ignored.
 */
public class OrientationListener implements SensorEventListener {

    /**
     * Minimum gravity on the dominant axis, in m/s²; an upright device reads about 9.8 there.
     */
    private static final float MIN_GRAVITY = 6f;

    public interface OnOrientationChangedListener {
        void onOrientationChanged(int orientation);
    }

    private final OnOrientationChangedListener listener;
    /**
     * Starts as UNSPECIFIED, so the first usable reading is always reported.
     */
    private int lastOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public OrientationListener(OnOrientationChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        int orientation;
        // The axis with the larger reading wins: x 9.5 and y 1 give landscape, x -9.5 gives
        // reverse landscape, and x 4 with y 3 is dropped as below 6.
        if (Math.abs(x) > Math.abs(y)) {
            if (Math.abs(x) < MIN_GRAVITY) return;
            orientation = x > 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            if (Math.abs(y) < MIN_GRAVITY) return;
            orientation = y > 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }
        if (orientation != lastOrientation) {
            lastOrientation = orientation;
            listener.onOrientationChanged(orientation);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
