/*
 * Supplies the picture viewer's loading indicator: initialView makes a hidden centred spinner,
 * start schedules it to appear after a delay, and stop cancels that schedule and hides it. Each
 * view object is the handler token, so timers for different views never cancel each other.
 */
package app.loading;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.ielse.imagewatcher.ImageWatcher;

/**
 * The spinner of the picture viewer while a picture loads. It shows only when loading takes
 * longer than a moment, so a picture from the cache does not flash it.
 */
public class LoadingViewFactory implements ImageWatcher.LoadingUIProvider {

    private static final long SHOW_DELAY = 500L;

    private final Handler handler;
    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

    public LoadingViewFactory(Handler handler) {
        this.handler = handler;
    }

    @Override
    public View initialView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(params);
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    @Override
    public void start(final View loadView) {
        // Drops an earlier pending show for this view, so repeated starts keep a single timer.
        handler.removeCallbacksAndMessages(loadView);
        // Example: a load that finishes 300 ms after start reaches stop before the 500 ms mark, so
        // the posted show is removed and the spinner never appears.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                loadView.setVisibility(View.VISIBLE);
            }
        }, loadView, android.os.SystemClock.uptimeMillis() + SHOW_DELAY);
    }

    @Override
    public void stop(View loadView) {
        handler.removeCallbacksAndMessages(loadView);
        // Hidden at once, also when the delayed show has already run.
        loadView.setVisibility(View.GONE);
    }
}
