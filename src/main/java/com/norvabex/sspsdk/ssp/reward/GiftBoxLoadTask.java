/*
 * Runs off the main thread and waits for the gift box's load latch, which is counted down when
 * both images load. It then posts the show to the main looper. The task gives up after ten
 * seconds, and a box destroyed while the task waited is not shown.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the SSP SDK's gift-box load task: waits (off the main thread) until both images of
 * the box have loaded, then shows the box on the main looper; a box whose images never load is
 * not shown.
 */
public class GiftBoxLoadTask implements Runnable {
    public final GiftBoxView view;

    public GiftBoxLoadTask(GiftBoxView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // await returns false on timeout; for example, images still loading after 10 s leave
            // the box hidden. The destroyed check keeps a box torn down during the wait from
            // appearing.
            if (GiftBoxView.getLoadLatch(view).await(10, TimeUnit.SECONDS) && !view.destroyed) {
                // A Handler on the main looper is used because showing the box touches views,
                // which must happen on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> GiftBoxView.show(view));
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the thread's owner can still see it. The box is
            // not shown.
            Thread.currentThread().interrupt();
        }
    }
}
