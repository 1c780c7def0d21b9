// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.internal.control;

import com.norvabex.sspsdk.sensor.DeviceSensorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners when the motion sensors' state changes. */
public class SensorWatcher {

    public interface Listener {
        void onStateChanged(DeviceSensorManager deviceSensorManager);
    }

    public final DeviceSensorManager manager = new DeviceSensorManager();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void setState(int state) {
        manager.state = state;
        for (Listener listener : listeners) {
            listener.onStateChanged(manager);
        }
    }
}
