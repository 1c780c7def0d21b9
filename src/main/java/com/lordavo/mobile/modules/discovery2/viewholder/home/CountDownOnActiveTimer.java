/*
 * Counts down on the main thread, reporting the time left through onTick and ending with onFinish,
 * and holds ticks back while a given lifecycle owner is below STARTED. start records finishTime
 * from elapsedRealtime and schedules the first message after countDownInterval. After that,
 * handleMessage recomputes the time left on each message and reschedules itself every tickPeriod.
 * A tick skipped while the owner is not started only sets tickPending, and onStateChanged delivers
 * it once the owner is STARTED again; ON_DESTROY cancels the countdown and removes the observer.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class CountDownOnActiveTimer implements Handler.Callback, LifecycleEventObserver {
    /**
     * Starts true so the first start call goes through. start clears it, and cancel or finishing
     * sets it again, which makes any message still being handled do nothing.
     */
    public boolean cancelled = true;
    public long millisInFuture;
    public long countDownInterval;
    public long tickPeriod;
    /**
     * Uses this object as its callback on the main looper, so handleMessage, onTick and onFinish
     * all run on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    public long finishTime;
    public LifecycleOwner owner;
    public boolean tickPending;

    public CountDownOnActiveTimer(long millisInFuture, long countDownInterval, long tickPeriod) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.tickPeriod = tickPeriod;
    }

    public final void dispatchTick(long millisUntilFinished) {
        if (owner != null && !isStarted(owner)) {
            tickPending = true;
            return;
        }
        onTick(millisUntilFinished);
        tickPending = false;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void cancel() {
        cancelled = true;
        tickPending = false;
        handler.removeMessages(MSG);
    }

    public final void scheduleTick(long delayMills) {
        handler.sendMessageDelayed(handler.obtainMessage(MSG), delayMills);
    }

    public final boolean isStarted(LifecycleOwner owner) {
        return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public void start(LifecycleOwner lifecycleOwner) {
        if (!cancelled) {
            return;
        }
        // A zero or negative duration finishes at once, without observing the owner or scheduling
        // anything.
        if (millisInFuture <= 0) {
            onFinish();
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
            owner = lifecycleOwner;
        }
        cancelled = false;
        finishTime = SystemClock.elapsedRealtime() + millisInFuture;
        scheduleTick(countDownInterval);
    }

    private static final int MSG = 1;

    @Override
    public boolean handleMessage(Message msg) {
        if (cancelled) {
            return true;
        }
        // 剩余时间
        final long millisLeft = finishTime - SystemClock.elapsedRealtime();
        // onFinish is called here without the lifecycle check that dispatchTick applies.
        if (millisLeft <= 0) {
            cancelled = true;
            onFinish();
            tickPending = false;
        } else {
            long lastTickStart = SystemClock.elapsedRealtime();
            dispatchTick(millisLeft);

            // take into account user's onTick taking time to execute
            long delay = SystemClock.elapsedRealtime() - lastTickStart;

            // Example with tickPeriod 60000 and onTick taking 20 ms: 150000 left gives a next
            // delay of 59980, while 30000 left gives 29980, so the last message lands at
            // finishTime. A negative result becomes 0.
            if (millisLeft < tickPeriod) {
                long r = millisLeft - delay;
                if (r < 0) {
                    delay = 0;
                } else {
                    delay = r;
                }
            } else {
                delay = tickPeriod - delay;

                // special case: user's onTick took more than tickPeriod to
                // complete, skip to next tick
                while (delay < 0) {
                    delay += tickPeriod;
                }
            }

            scheduleTick(delay);
        }
        return true;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.getLifecycle().removeObserver(this);
            cancel();
        } else if (isStarted(source) && tickPending) {
            // Delivers the held-back tick with the time left as of now, not as of when it was
            // skipped.
            dispatchTick(finishTime - SystemClock.elapsedRealtime());
        }
    }
}
