/*
 * Detects device motion from accelerometer and gyroscope events and reports a shake trigger to one
 * registered listener. setConfig should come before start(), because registerSensors reads
 * shakeMode to decide whether the gyroscope is also needed, and start() registers sensors only
 * once. While active, onSensorChanged routes each event by sensor type. Accelerometer readings
 * stronger than shakeThreshold stamp triggerTime. Gyroscope rates are integrated into angles, and
 * large changes stamp per-direction times in angleTimes. Both paths call onSensorTriggered, which
 * checks shouldTrigger, notifies the callback and clears the trigger state.
 */
package com.talnobex.insightvision.openadsdk.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import ad.render.ShakeInfo;
import ad.render.SensorTriggerListener;
import ad.render.Logger2;

import java.util.Arrays;

public class AdSensorHelper implements SensorEventListener {

    /** 当前触发模式 */
    public TriggerMode mode;

    /** 是否传感器监听中 */
    public boolean active;

    public int sensorType;

    public Context context;
    public SensorManager sensorManager;

    /** 是否传感器已注册 */
    public boolean registered;

    /** 摇动传感器回调 */
    public SensorTriggerListener callback;

    /** 当前角度 */
    public final float[] angles = new float[3];
    /** 最后一次角度 */
    public final float[] lastAngles = new float[3];
    /** 陀螺仪事件时间戳 */
    public long lastGyroTimestamp;
    /** 加速度事件，上一次事件间隔时间 */
    public long lastAccelTime;

    /** 摇动阈值 */
    public float shakeThreshold = 13f;
    /** 翻转阈值 角度左右 */
    public float thresholdX = 35;
    /** 翻转阈值 角度上下 */
    public float thresholdY = 35;
    /** 翻转阈值 板手 */
    public float thresholdZ = 35;
    /** 摇动模式 0普通也就是加速度 1翻转 */
    public int shakeMode = 0;
    /** 摇动检测时间窗口，毫秒 */
    public int windowMillis = 5000;
    /** 翻转检测角度改变最后一次时间, 0 为初始化， 大于 0 为设置时间，反正肯定大于 0 */
    public final long[] angleTimes = {0, 0, 0, 0, 0, 0};
    /** 摇动最后一次时间, 0 为初始化， 大于 0 为设置时间，反正肯定大于 0 */
    public long triggerTime = 0;

    /**
     * Read only by updateConfig; while it is null, the field defaults above stay in effect.
     */
    public ShakeInfo config;

    public AdSensorHelper(TriggerMode mode, Context context, int sensorType) {
        this.mode = mode;
        // Keeps the application context. release() nulls it, after which registerSensors returns
        // early, so a released helper cannot be started again.
        this.context = context.getApplicationContext();
        this.sensorType = sensorType;
    }

    /** 释放摇动传感器 */
    public void release() {
        if (sensorManager != null) {
            // One unregister call removes this listener from every sensor it was registered on.
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        registered = false;
        active = false;
        context = null;
    }

    /** 处理加速度事件 */
    public final void handleAccelerometerEvent(SensorEvent event) {
        long now = SystemClock.elapsedRealtime();
        // reset() sets lastAccelTime to now, so readings within 30 ms after start() are ignored,
        // and later readings are sampled at most about once per 30 ms.
        long delta = now - lastAccelTime;
        // 30ms间隔检测一次
        if (delta > 30) {
            lastAccelTime = now;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // The magnitude includes gravity, so a device at rest reads about 9.8, below the
            // default 13. For example, x=10, y=5, z=9.8 gives sqrt(221.04) ≈ 14.9, which triggers.
            float force = (float) Math.sqrt(x * x + y * y + z * z);
            if (Math.abs(force) > shakeThreshold) {
                Logger2.e("AdSensorHelper", "handleAccelerometerEvent: force = " + force + ", threshold = " + shakeThreshold);
                // This stamp is what shouldTrigger checks when shakeMode is 0, so any one
                // over-threshold reading counts as a shake.
                triggerTime = now;
                onSensorTriggered();
            }
        }
    }

    public void setCallback(SensorTriggerListener callback) {
        this.callback = callback;
    }

    public void setConfig(ShakeInfo config) {
        this.config = config;
        // Thresholds apply at once, but sensors already registered are not changed, so switching
        // to shakeMode 1 after start() does not add the gyroscope.
        updateConfig();
    }

    /**
     * This parameter type is the package-level TriggerMode, not the nested enum of the same simple
     * name declared below.
     */
    public final void notifyCallback(com.talnobex.insightvision.openadsdk.sensor.TriggerMode trigger) {
        if (this.callback != null) {
            this.callback.onTrigger(trigger);
        }
    }

    public final void notifyTrigger(String scheme) {
        notifyCallback(com.talnobex.insightvision.openadsdk.sensor.TriggerMode.parse(scheme));
        // The callback runs first, then all stamps are cleared, so the next trigger needs new
        // motion.
        resetTriggerState();
    }

    public void pause() {
        // The listener stays registered; events keep arriving and are dropped in onSensorChanged
        // until resume().
        this.active = false;
    }

    public final void processGyroscope(SensorEvent event) {
        float[] gyroscope = event.values;
        long timestamp = event.timestamp;
        long lastTimestamp = lastGyroTimestamp;
        // The first gyroscope event after reset only seeds the timestamp, since there is no
        // interval to integrate yet.
        if (lastTimestamp == 0) {
            lastGyroTimestamp = timestamp;
            return;
        }
        // 转为秒
        float timeFactor = (timestamp - lastTimestamp) * (1.0f / 1000000000.0f);
        // Non-positive gaps and gaps over 100 ms skip integration but still rebase the timestamp,
        // so the next event measures from here.
        if (timeFactor <= 0 || timeFactor > 0.1f) { // 保护：时间戳跳变
            lastGyroTimestamp = timestamp;
            return;
        }

        // 绕 X 轴
        final float dT = gyroscope[0] * timeFactor;
        angles[0] += dT;

        // 绕 Y 轴
        final float dB = gyroscope[1] * timeFactor;
        angles[1] += dB;

        // 绕 Z 轴
        final float dP = gyroscope[2] * timeFactor;
        angles[2] += dP;

        // lastAngles is overwritten on every event, so each diff is the turn within this single
        // interval, not since start. At a 0.02 s interval, 35° needs about 30.5 rad/s.
        float angleTDiff = (float) Math.toDegrees(angles[0] - lastAngles[0]);
        float angleBDiff = (float) Math.toDegrees(angles[1] - lastAngles[1]);
        float angleFDiff = (float) Math.toDegrees(angles[2] - lastAngles[2]);

        lastAngles[0] = angles[0];
        lastAngles[1] = angles[1];
        lastAngles[2] = angles[2];

        long timeMillis = SystemClock.elapsedRealtime();
        boolean isAngleChange = false;
        if (Math.abs(angleTDiff) >= thresholdX) {
            isAngleChange = true;
            // angleTimes holds one pair per axis: indexes 0/1 for X, 2/3 for Y and 4/5 for Z, with
            // the even slot for negative turns and the odd slot for positive ones.
            int index = 0;
            if (angleTDiff > 0) {
                index += 1;
            }
            angleTimes[index] = timeMillis;
        }

        if (Math.abs(angleBDiff) >= thresholdY) {
            isAngleChange = true;
            int index = 2;
            if (angleBDiff > 0) {
                index += 1;
            }
            angleTimes[index] = timeMillis;
        }

        if (Math.abs(angleFDiff) >= thresholdZ) {
            isAngleChange = true;
            int index = 4;
            if (angleFDiff > 0) {
                index += 1;
            }
            angleTimes[index] = timeMillis;
        }
        Logger2.e("AdSensorHelper", "角度变化 x= " + angleTDiff + " , y = " + angleBDiff + " , z = " + angleFDiff + " 是否改变了 = " + isAngleChange);
        if (isAngleChange) {
            onSensorTriggered();
        }
        // The timestamp is updated only after integration, so the interval above was measured from
        // the previous event.
        lastGyroTimestamp = timestamp;
    }

    public void resume() {
        this.active = true;
    }

    public final void handleGyroscopeEvent(SensorEvent event) {
        processGyroscope(event);
    }

    /** 开始监听传感器 */
    public void start() {
        // active is set before registering so the first events are not dropped. reset() runs
        // afterwards to clear angles and stamps left from an earlier round.
        this.active = true;
        registerSensors();
        reset();
    }

    /**
     * True when some axis was turned both ways within windowMillis. For example, X negative at
     * 1000 ms and positive at 3000 ms differ by 2000 < 5000.
     */
    public final boolean isFlipped() {
        for (int i = 0; i < angleTimes.length; i = i + 2) {
            long left = angleTimes[i];
            long right = angleTimes[i + 1];
            if (left > 0 && right > 0 && Math.abs(left - right) < windowMillis) {
                return true;
            }
        }
        return false;
    }

    public final void onFlip() {
    }

    public final void onSensorTriggered() {
        if (mode == TriggerMode.SHAKE) {
            onShake();
        } else if (mode == TriggerMode.FLIP) {
            onFlip();
        }
    }

    public final void onShake() {
        if (shouldTrigger()) {
            Logger2.e("AdSensorHelper", "handleShake! 摇动模式 = " + this.shakeMode);
            notifyTrigger("AdSensorHelper://ON_SHAKE");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The active check comes first, so a paused helper drops events before any work.
        if (!this.active) {
            return;
        }
        if (event == null || event.sensor == null) {
            return;
        }
        final int type = event.sensor.getType();
        switch (type) {
            case Sensor.TYPE_ACCELEROMETER:
                handleAccelerometerEvent(event);
                break;
            case Sensor.TYPE_GYROSCOPE:
                handleGyroscopeEvent(event);
                break;
            default:
                break;
        }
    }

    /** 检测是否触发了传感器 */
    public final boolean shouldTrigger() {
        // Accelerometer events in shakeMode 1 also reach here, but then only the angle stamps
        // decide. shakeMode values other than 0 or 1 never trigger.
        if (mode != TriggerMode.SHAKE) {
            return false;
        }
        if (this.shakeMode == 0) {
            // 加速度传感器 反正 触发过就是有了
            return triggerTime > 0;
        } else if (this.shakeMode == 1) {
            // 陀螺仪 又反转
            expireOldAngles();
            Logger2.e("AdSensorHelper", "isTrigger 打印 angle array = " + Arrays.toString(angleTimes));
            return isFlipped();
        }
        return false;
    }

    /** 注册传感器 */
    public final void registerSensors() {
        // Guards against registering twice. context is null after release().
        if (registered || context == null) {
            return;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        // 摇动模式
        if (mode == TriggerMode.SHAKE) {
            // 默认加速度传感器
            Sensor accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            boolean accelRegistered = false;
            if (accelSensor != null) {
                sensorManager.registerListener(this, accelSensor, SensorManager.SENSOR_DELAY_NORMAL);
                accelRegistered = true;
            }

            // In shakeMode 1 both sensors are registered. If either is missing, registered stays
            // false, so a later start() runs registration again.
            if (this.shakeMode == 1) {
                // 没有陀螺仪时视为未注册
                Sensor gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                if (gyroSensor != null) {
                    sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_GAME);
                    registered = accelRegistered;
                }
            } else {
                registered = accelRegistered;
            }
        } else if (mode == TriggerMode.FLIP) { // 翻转模式 陀螺仪
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
                registered = true;
            }
        } else {
            // Reached only when mode is null, since the enum has two constants. No sensor is
            // registered, but the helper is marked registered.
            registered = true;
        }
    }

    public final void expireOldAngles() {
        long currentTime = SystemClock.elapsedRealtime();
        for (int i = 0; i < angleTimes.length; i++) {
            // Zero means unset, so only real stamps older than windowMillis are cleared.
            if (angleTimes[i] > 0 && currentTime - angleTimes[i] > windowMillis) {
                angleTimes[i] = 0;
            }
        }
    }

    /** 重置传感器状态 */
    public final void reset() {
        Arrays.fill(angles, 0.0f);
        Arrays.fill(lastAngles, 0.0f);
        // Rebasing to now keeps the first accelerometer reading from passing the 30 ms gate
        // against a stale time.
        lastAccelTime = SystemClock.elapsedRealtime();
        // Zero makes the next gyroscope event seed the timestamp rather than integrate a long gap.
        lastGyroTimestamp = 0;
        resetTriggerState();
    }

    /** 重置状态， 准备新一轮检测 */
    public final void resetTriggerState() {
        triggerTime = 0;
        Arrays.fill(angleTimes, 0L);
    }

    public final void updateConfig() {
        if (config == null) {
            return;
        }
        /**
         * 首先 shakeMode 如果为 1 则是 翻转模式，shakeMode为0 则是加速度
         * */
        if (config.getShakeThreshold() > 0) {
            shakeThreshold = config.getShakeThreshold();
        }
        if (config.isRotationShake()){
            // shakeMode is only ever raised to 1 here; a config without rotation leaves the
            // previous mode unchanged.
            shakeMode = 1;
        }
        if (mode == TriggerMode.SHAKE) {
            // Angles are copied with no positivity check, and a threshold of 0 makes every
            // integrated gyroscope event count as a change.
            thresholdX = config.getShakeAngleX();
            thresholdY = config.getShakeAngleY();
            thresholdZ = config.getShakeAngleZ();
        } else {
            thresholdX = config.getFlipAngleX();
            thresholdY = config.getFlipAngleY();
            thresholdZ = config.getFlipAngleZ();
        }

        // The detection window is fixed at 5000 ms whatever the config holds.
        windowMillis = 5000;
    }

    /** 触发模式 */
    public enum TriggerMode {
        /** 摇动触发 */
        SHAKE,
        /** 翻转触发 */
        FLIP
    }
}
