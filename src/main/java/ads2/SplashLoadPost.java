/*
 * Runs on the main looper to start the SDK splash fetch, using the values a SplashLoadTask
 * collected.
 */
package ads2;

public class SplashLoadPost implements Runnable {
    public final SplashLoadTask task;

    public SplashLoadPost(SplashLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.loader.fetchSplashAd(task.context, task.appId, task.adId, task.adCodeId, task.callback, task.loadListener);
    }
}
