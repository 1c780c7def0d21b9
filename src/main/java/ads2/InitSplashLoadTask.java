/*
 * A Runnable that calls loadSplashAd on the InitWaitTask's loader with every argument InitWaitTask
 * stored, in the same order, so the load can be posted to another thread and run later.
 */
package ads2;

/**
 * Main-thread half of the splash flow: replays the saved arguments into loadSplashAd.
 */
public class InitSplashLoadTask implements Runnable {

    public final InitWaitTask initWaitTask;

    public InitSplashLoadTask(InitWaitTask initWaitTask) {
        this.initWaitTask = initWaitTask;
    }

    @Override
    public void run() {
        InitWaitTask t = initWaitTask;
        t.loader.loadSplashAd(
                t.context,
                t.appId,
                t.slotId,
                t.userId,
                t.width,
                t.height,
                t.callback,
                t.listener
        );
    }
}
