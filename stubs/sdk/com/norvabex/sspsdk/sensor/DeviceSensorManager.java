// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.sensor;

/** The state of the phone's motion sensors: 1 when they are off, 0 when on. */
public class DeviceSensorManager {
    public int state;

    public int getState() {
        return state;
    }
}
