// Stand-in for the insight ad SDK's countdown: counts whole seconds down on the main looper, shows
// each in its text view, and runs its finish action at zero.
package ad.render;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class CountdownTimer {
    public final TextView textView;
    public final Runnable onFinish;
    public final OnTick onTick;
    public int remaining;
    public boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks in pause finds the tick that start or tick
     * posted.
     */
    private final Runnable tick = this::tick;

    public CountdownTimer(TextView textView, int seconds, Runnable onFinish, OnTick onTick) {
        this.textView = textView;
        this.remaining = seconds;
        this.onFinish = onFinish;
        this.onTick = onTick;
    }

    /**
     * The running flag stops a second start from posting a second tick chain. show displays the
     * starting value at once, before the first second passes.
     */
    public void start() {
        if (!running) {
            running = true;
            show();
            handler.postDelayed(tick, 1000);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        start();
    }

    /**
     * Zeroes the count, so a later start shows 0, then -1 a second later, and finishes.
     */
    public void stop() {
        pause();
        remaining = 0;
    }

    /**
     * Starting from 3, it shows 3, then 2, 1 and 0 one second apart, and runs onFinish at 0, three
     * seconds after start.
     */
    private void tick() {
        remaining--;
        show();
        if (remaining <= 0) {
            running = false;
            onFinish.run();
        } else {
            handler.postDelayed(tick, 1000);
        }
    }

    private void show() {
        if (textView != null) {
            textView.setText(String.valueOf(remaining));
        }
        // onTick is called on every display, including the first one in start, so it must be
        // non-null.
        onTick.onTick(remaining);
    }

    public interface OnTick {
        void onTick(int second);
    }
}
