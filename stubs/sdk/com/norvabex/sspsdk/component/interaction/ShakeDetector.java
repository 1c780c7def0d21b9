// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.View;

/** Hears the accelerometer while its view is attached and calls onShake on a shake of the set strength. */
public abstract class ShakeDetector implements SensorEventListener {
    public final View view;
    public float acceleration = 15f;
    public int count = 1;
    public int intervalMillis = 1000;
    private int shakes;
    private long lastShake;

    public ShakeDetector(View view) {
        this.view = view;
    }

    public abstract void onShake();

    public void setParams(float acceleration, int intervalMillis, int count) {
        if (acceleration > 0) this.acceleration = acceleration;
        if (intervalMillis > 0) this.intervalMillis = intervalMillis;
        if (count > 0) this.count = count;
    }

    public void start() {
        SensorManager manager = (SensorManager) view.getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        SensorManager manager = (SensorManager) view.getContext().getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) {
            manager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (force < acceleration) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        shakes = now - lastShake > intervalMillis ? 1 : shakes + 1;
        lastShake = now;
        if (shakes >= count) {
            shakes = 0;
            onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
