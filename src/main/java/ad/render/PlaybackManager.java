/*
 * Holds one process-wide shake detector for ads. start stores the listener and context, builds a
 * shake-mode AdSensorHelper configured with the ShakeInfo set through setClickHandler, and starts
 * it. The sensor's callback runs triggerShake when the event URI is the shake URI. triggerShake
 * calls the listener, releases the sensor and drops the listener, so a later shake does not reach
 * the same listener.
 */
package ad.render;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.sensor.AdSensorHelper;
import com.talnobex.insightvision.openadsdk.sensor.TriggerMode;

/**
 * 摇一摇管理器
 * 用于管理摇一摇传感器及其触发事件
 */
public class PlaybackManager {

    private static final PlaybackManager INSTANCE = new PlaybackManager();
    public final boolean shakeEnabled = false;

    public ShakeListener listener;
    public ShakeInfo clickHandler;
    public AdSensorHelper shakeSensor;
    public Context context;

    public PlaybackManager() {
    }

    public static PlaybackManager getInstance() {
        return INSTANCE;
    }

    public void stopSensor() {
        if (shakeSensor != null) shakeSensor.pause();
    }

    public void setClickHandler(ShakeInfo info) {
        this.clickHandler = info;
    }

    public void start(Context context, ShakeListener shakeListener) {
        this.listener = shakeListener;
        this.context = context;
        shakeSensor = new AdSensorHelper(AdSensorHelper.TriggerMode.SHAKE, context, 0);
        // The ShakeInfo is read only here, so setClickHandler must be called before start to take
        // effect.
        shakeSensor.setConfig(clickHandler);
        shakeSensor.setCallback(this::onSensorEvent);
        shakeSensor.start();
    }

    public void resume() {
        if (shakeSensor != null) shakeSensor.resume();
    }

    public void release() {
        if (shakeSensor != null) shakeSensor.release();
        // Clearing the field after release makes stopSensor, resume and release no-ops until start
        // runs again.
        shakeSensor = null;
    }

    /**
     * 触发摇一摇点击事件
     */
    public final void triggerShake() {
        Logger2.debug("ShakeManager", "onShake 摇一摇触发");
        if (listener != null) listener.onShake();
        if (shakeSensor != null) shakeSensor.release();
        listener = null;
    }

    private void onSensorEvent(TriggerMode mode) {
        // Sensor events with any other URI are ignored.
        if ("AdSensorHelper://ON_SHAKE".equals(mode.getUri())) {
            triggerShake();
        }
    }
}
