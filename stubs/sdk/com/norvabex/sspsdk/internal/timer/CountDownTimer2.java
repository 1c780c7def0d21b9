// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.internal.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** A countdown on the main looper that can stop and resume where it was: onTick each second, then onFinish. */
public abstract class CountDownTimer2 {
    private static final long INTERVAL = 1000L;

    public final long totalMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remainingMillis;
    private long endAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                remainingMillis = 0;
                onFinish();
                return;
            }
            onTick(left);
            handler.postDelayed(this, Math.min(INTERVAL, left));
        }
    };

    public CountDownTimer2(long millis) {
        totalMillis = millis;
        remainingMillis = millis;
    }

    public abstract void onTick(long millisLeft);

    public abstract void onFinish();

    /** Starts from the full time. */
    public synchronized void start() {
        remainingMillis = totalMillis;
        resume();
    }

    /** Goes on from where it stopped (from the full time if never started). */
    public synchronized void resume() {
        if (running || remainingMillis <= 0) {
            return;
        }
        running = true;
        endAt = SystemClock.elapsedRealtime() + remainingMillis;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /** Stops and keeps the time left. */
    public synchronized void pause() {
        if (running) {
            remainingMillis = Math.max(endAt - SystemClock.elapsedRealtime(), 0);
            running = false;
        }
        handler.removeCallbacks(tick);
    }

    public void stop() {
        pause();
    }

    /** Stops for good. */
    public synchronized void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        remainingMillis = 0;
    }
}
