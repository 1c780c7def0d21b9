/*
 * Runs on the main looper to start the self-rendered splash fetch, using the values a
 * NativeLoadTask collected.
 */
package ads2;

public class NativeLoadPost implements Runnable {
    public final NativeLoadTask task;

    public NativeLoadPost(NativeLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.loader.fetchNativeAd(task.context, task.appId, task.adId, task.adCodeId, task.callback, task.loadListener);
    }
}
