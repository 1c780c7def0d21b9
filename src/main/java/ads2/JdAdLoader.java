/*
 * Loads feed (native express) and splash ads through the JADYunSdk library and reports each load
 * outcome to an AdLoadListener and to AdReporter. Each load method saves the listener, code id and
 * context in shared fields, resets the finished flag and posts a 3000 ms timeout message to a
 * main-looper Handler. The first of SDK success, SDK error or timeout sets finished and reports;
 * every later result for that load is dropped. A new load clears any pending timeout, so one
 * instance tracks only one load at a time. initSdk initializes the SDK on a background executor.
 */
package ads2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.core.SignUtil;
import ads.callback.NativeExpressCallback;
import ads.callback.SplashCallback;

import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.jd.ad.sdk.splash.JADSplash;
import com.jd.ad.sdk.splash.JADSplashListener;

public class JdAdLoader {

    public String codeId;
    public JADSplash splashAd;
    public JADFeed feedAd;
    public Context context;
    public String adType;
    /**
     * Makes each load report at most once: reset to false at the start of each load and set true
     * by whichever of success, load error, render error, context check or timeout arrives first.
     */
    public boolean finished;
    public AdLoadListener listener;
    public View splashView;
    public String tag;
    public View feedView;
    /**
     * Passed back unchanged in listener.onLoaded; it is read when the callback fires, so a
     * setPriority call made after loading still changes the reported value.
     */
    public int priority;
    /**
     * Only changes the log tag, which gets a "-bidding" suffix when true.
     */
    public boolean bidding;

    public String slotName;
    public String adSource;

    public JdAdLoader setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    // Reports a timeout if no load result arrived within the delay
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message object is the slot id (codeId2) that the load method attached when it
            // posted this timeout.
            String adSourceId = (String) msg.obj;
            // A load callback has already reported, so this timeout is stale and is ignored.
            if (finished) {
                return;
            }
            finished = true;
            Logger2.logVerbose(adType, "jd-" + adSourceId + "----timeOut");
            AdReporter.addErrorRecord("jd", adSourceId, codeId, "timeOut");
            listener.onError("jd", adSourceId);
        }
    };

    public JdAdLoader setBidding(boolean bidding) {
        this.bidding = bidding;
        return this;
    }

    public String getAdSource() {
        return adSource;
    }

    /**
     * Uses adSourceId as the SDK app id, with a JADPrivateController that overrides nothing and so
     * keeps its default behavior.
     */
    public final JADYunSdkConfig createConfig(Context context, String adSourceId) {
        JADYunSdkConfig ylhConfig = null;
        ylhConfig = new JADYunSdkConfig.Builder()
                .setAppId(adSourceId)
                .setPrivateController(new JADPrivateController() {
                    // 如果开发者需要配置其他值，可重写该 JADPrivateController 类里的方法
                })
                .build();
        return ylhConfig;
    }

    public void loadFeedAd(Context context, String codeId, String adSource, String codeId2, int width, int height,
                           NativeExpressCallback nativeExpressCallback, final AdLoadListener listener) {
        this.listener = listener;
        this.codeId = codeId;
        this.context = context;
        adType = "nativeExpress";
        // This local tag hides the tag field that getTag returns; it is used only for log text.
        String tag = adType + "-" + "load";
        Logger2.logVerbose(bidding ? tag + "-bidding" : tag, "jd-" + codeId2);
        finished = false;
        // Removing pending messages first stops a timeout posted by an earlier load on this
        // instance from failing this one; a fresh 3000 ms timeout carrying codeId2 is then posted.
        timeoutHandler.removeCallbacksAndMessages(null);
        Message message = new Message();
        message.obj = codeId2;
        timeoutHandler.sendMessageDelayed(message, 3000);
        AdReporter.addRequestRecord("jd", codeId2, codeId);
        // Width and height go through SignUtil.convertSize before being set on the slot, and the
        // close button is left visible.
        JADSlot slot = new JADSlot.Builder()
                .setSlotID(codeId2)
                .setSize(SignUtil.convertSize(context, width), SignUtil.convertSize(context, height))
                .setCloseButtonHidden(false)//设置信息流关闭按钮是否隐藏
                .build();

        feedAd = new JADFeed(context, slot);
        JADFeedListener feedListener = new JADFeedListener() {
            @Override
            public void onAdLoadSuccess(List<View> list) {
                if (finished) {
                    return;
                }
                finished = true;
                //加载成功，返回的是View的列表
                Logger2.logVerbose(adType, tag + "-" + codeId2 + "-onAdLoadSuccess");
                // Only the first View of the returned list is kept, so the list is expected to be
                // non-empty; onAdShow later hands this view to the callback.
                feedView = list.get(0);
                // The show record is written at load success, not at display, with "-1" and null
                // as its last two arguments.
                AdReporter.addShowRecord("jd", codeId2, codeId, "-1", null);
                listener.onLoaded("jd", codeId2, priority);
            }

            @Override
            public void onAdLoadError(int i, String s) {
                //加载失败，返回的是错误码和错误信息
                if (finished) {
                    return;
                }
                finished = true;

                Logger2.logVerbose(adType, tag + "-" + codeId2 + "-" + s);
                AdReporter.addErrorRecord("jd", codeId2, codeId, i + "-" + s);
                listener.onError("jd", codeId2);
            }

            // A render failure is handled like a load error: it is reported once, and only if
            // nothing has been reported for this load yet.
            @Override
            public void onAdRenderError(View view) {
                //广告渲染失败时的反馈
                String errorMessage = "onAdRenderError";
                if (finished) {
                    return;
                }
                finished = true;
                Logger2.logVerbose(adType, errorMessage + codeId2 + "-" + errorMessage);
                AdReporter.addErrorRecord("jd", codeId2, codeId, errorMessage);
                listener.onError("jd", codeId2);
            }

            @Override
            public void onAdShow() {
                // Not gated by finished, so it fires whenever the SDK shows the ad, using the view
                // saved at load success.
                nativeExpressCallback.onShow(feedView);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdCloseClick() {
            }
        };


        feedAd.loadAd(feedListener);

    }

    public void loadSplashAd(Context context,
                             final String adSourceId,
                             final String codeId,
                             final String codeId2, int width, int height, final SplashCallback callback,
                             final AdLoadListener listener) {

        this.listener = listener;
        this.codeId = codeId;
        this.context = context;
        adType = "splash";
        String tag = adType + "-" + "load";
        if (bidding) {
            tag += "-bidding";
        }
        Logger2.logVerbose(tag, "jd-" + codeId2);
        finished = false;
        timeoutHandler.removeCallbacksAndMessages(null);
        Message message = new Message();
        message.obj = codeId2;
        timeoutHandler.sendMessageDelayed(message, 3000);
        AdReporter.addRequestRecord("jd", codeId2, codeId);
        // This check runs after the timeout is posted; setting finished here makes that timeout
        // exit without a second report. Only this path checks listener for null.
        if (this.context == null) {
            if (finished) return;
            finished = true;
            final String msg2 = "context=null";
            AdReporter.addErrorRecord("jd", codeId2, codeId, msg2);
            Logger2.logVerbose(adType, "jd-" + codeId2 + "-" + msg2);
            if (listener != null)
                listener.onError("jd", codeId2);
            return;
        }

        // Tolerate time matches the 3000 ms Handler timeout; the skip time is 5 and the skip
        // button stays visible.
        JADSlot slot = new JADSlot.Builder()
                .setSlotID(codeId2)
                .setSize(SignUtil.convertSize(context, width), SignUtil.convertSize(context, height))
                .setTolerateTime(3000.0F)
                .setSkipTime(5)//跳过时间
                .setSkipButtonHidden(false)//是否隐藏跳过按钮
                .build();
        splashAd = new JADSplash(context, slot);
        JADSplashListener splashListener = new JADSplashListener() {
            @Override
            public void onAdLoadSuccess() {
                // As with the feed listener, a result that arrives after the timeout has reported
                // is dropped.
                if (finished) return;
                finished = true;
                Logger2.logVerbose(adType, "jd-" + codeId2 + "-" + "onAdLoad");
                AdReporter.addShowRecord("jd", codeId2, codeId, "-1", null);
                listener.onLoaded("jd", codeId2, priority);
            }

            @Override
            public void onAdLoadError(int i, String errorMsg) {
                if (finished) return;
                finished = true;
                final String msg2 = "i:" + i + "errorMsg:" + errorMsg;
                Logger2.logVerbose(adType, "jd-" + codeId2 + "-" + msg2);
                AdReporter.addErrorRecord("jd", codeId2, codeId, msg2);
                listener.onError("jd", codeId2);
            }

            @Override
            public void onAdShow() {
                // Show and click are not gated by finished and go straight to the SplashCallback.
                Logger2.logVerbose(adType, "jd-" + codeId2 + "-" + "onAdExposed");
                callback.onShow();
            }

            @Override
            public void onAdClick() {
                Logger2.logVerbose(adType, "jd-" + codeId2 + "-" + "onAdClicked");
                callback.onClick();
            }

            @Override
            public void onAdClose(int i) {
                // Close is not gated by finished, so the dismiss reaches the callback even after
                // load has set the flag.
                Logger2.logVerbose(adType, "jd-" + codeId2 + "-" + "onAdDismissed");
                callback.onClose();
            }
        };

        splashAd.loadAd(splashListener);
    }


    /**
     * Adds splashView to the container only when it is non-null; otherwise it does nothing.
     */
    public void attachView(final ViewGroup frameLayout) {
        if (splashView != null) {
            frameLayout.addView(splashView);
        }
    }

    /**
     * Setters return this, so they can be chained before a load call.
     */
    public JdAdLoader setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
        return this;
    }

    public int slotIndex;

    public String getTag() {
        return tag;
    }

    public String getSdkVersion() {
        return JADYunSdk.getSDKVersion();
    }

    public void initSdk(Context context, String adSourceId){
        // Runs on AdConfig2.executor instead of the calling thread; this class does not order load
        // calls after the init finishes.
        AdConfig2.executor.execute(new Runnable() {
            @Override
            public void run() {

                long startTime=System.currentTimeMillis();
                // createConfig is called inside the task, so the config is built on the executor
                // thread.
                JADYunSdk.init(context,createConfig(context,adSourceId));
                long endTime=System.currentTimeMillis();

                // Logs the SDK version and the time init took in milliseconds, from wall-clock
                // readings taken before and after the call.
                Logger2.logVerbose("init-jd","version-"+getSdkVersion()+":"+(endTime-startTime));
            }
        });
    }

    public View getFeedView() {
        return feedView;
    }

    public String getSlotName() {
        return slotName;
    }
}
