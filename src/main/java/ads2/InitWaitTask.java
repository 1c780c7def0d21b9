/*
 * Runnable holding the arguments of one splash request: it sleeps in 50 ms steps while
 * AdConfig2.initStatus is 0, then queues a 3-second timeout message on the loader's handler and
 * posts an InitSplashLoadTask built from itself to that same handler. An interrupt during a sleep
 * is swallowed and the wait continues.
 */
package ads2;

import android.content.Context;
import android.os.Message;

import ads.callback.SplashCallback;
import ads.core.AdConfig2;
import ads.core.AdLoadListener;

public class InitWaitTask implements Runnable {

    public final AdLoader3 loader;
    public final String slotId;
    public final Context context;
    public final String appId;
    public final String userId;
    public final int width;
    public final int height;
    public final SplashCallback callback;
    public final AdLoadListener listener;

    public InitWaitTask(AdLoader3 loader, String slotId, Context context,
                        String appId, String userId, int width, int height,
                        SplashCallback callback, AdLoadListener listener) {
        this.loader = loader;
        this.slotId = slotId;
        this.context = context;
        this.appId = appId;
        this.userId = userId;
        this.width = width;
        this.height = height;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void run() {
        while (AdConfig2.initStatus == 0) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // ignore
            }
        }

        // 等待结束后，设置 3 秒超时并执行广告加载
        Message msg = new Message();
        // arg1 stays 0, so the handler acts on this message only while the loader's timeoutSerial
        // is still 0.
        msg.obj = slotId;
        AdLoader3.getTimeoutHandler(loader).sendMessageDelayed(msg, 3000);

        AdLoader3.getTimeoutHandler(loader).post(new InitSplashLoadTask(this));
    }
}
