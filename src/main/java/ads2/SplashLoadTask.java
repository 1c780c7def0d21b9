/*
 * Executor task for an SDK splash load. It polls every 100 ms until AdConfig2.gdtInitState leaves
 * 0, whether init succeeded or failed. It then queues a timeout message and posts SplashLoadPost,
 * which calls fetchSplashAd on the main looper.
 */
package ads2;

import android.content.Context;
import android.os.Message;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.callback.SplashCallback;

public class SplashLoadTask implements Runnable {
    public final String adId;
    public final Context context;
    public final String appId;
    public final String adCodeId;
    public final SplashCallback callback;
    public final AdLoadListener loadListener;
    public final GdtAdLoader loader;

    public SplashLoadTask(GdtAdLoader loader, String adId, Context context, String appId, String adCodeId, SplashCallback callback, AdLoadListener loadListener) {
        this.loader = loader;
        this.adId = adId;
        this.context = context;
        this.appId = appId;
        this.adCodeId = adCodeId;
        this.callback = callback;
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        // 等待 SDK 初始化结束
        while (AdConfig2.gdtInitState == 0) {

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
        // arg1 stays 0 here, so the loader's handler acts on this message only if timeoutSerial is
        // 0 when it arrives. fetchSplashAd arms its own serial-tagged timeout as well.
        Message msg = new Message();
        msg.obj = adId;
        loader.timeoutHandler.sendMessageDelayed(msg, 3000);
        loader.timeoutHandler.post(new SplashLoadPost(this));
    }
}
