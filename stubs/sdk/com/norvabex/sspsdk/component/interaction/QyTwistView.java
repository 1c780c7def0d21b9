// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.widget.ImageView;

/** The reward card's twist logo: a turn of the phone past the angle within the time calls its listener. */
public class QyTwistView extends ImageView implements SensorInteractionView, SensorEventListener {
    public TwistListener listener;
    public float twistAngle = 35f;
    public int twistDuration = 1000;
    private float turned;
    private long lastEvent;

    public QyTwistView(Context context) {
        super(context);
    }

    public void setSensorListener(TwistListener listener) { this.listener = listener; }

    public void setTwistAngle(float angle) { if (angle > 0) twistAngle = angle; }

    public void setTwistDuration(int millis) { if (millis > 0) twistDuration = millis; }

    private SensorManager manager() {
        return (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void start() {
        SensorManager manager = manager();
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (sensor != null) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void stop() {
        if (manager() != null) manager().unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = SystemClock.elapsedRealtime();
        if (lastEvent == 0 || now - lastEvent > twistDuration) {
            turned = 0;
        } else {
            turned += (float) Math.toDegrees(Math.abs(event.values[1])) * (now - lastEvent) / 1000f;
        }
        lastEvent = now;
        if (turned >= twistAngle && listener != null) {
            turned = 0;
            listener.onTwist();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
