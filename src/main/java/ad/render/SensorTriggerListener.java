/*
 * Callback contract for sensor gestures: receives the trigger mode that fired.
 */
package ad.render;

import com.talnobex.insightvision.openadsdk.sensor.TriggerMode;

/**
 * Told by the sensor helper when a shake or flip is detected.
 */
public interface SensorTriggerListener {
    void onTrigger(TriggerMode trigger);
}
