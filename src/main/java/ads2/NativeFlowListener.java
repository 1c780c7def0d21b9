/*
 * Receives the SDK result for a video-flow load. It takes the first ad as the loader's
 * pendingNativeAd, applies the floor and discount to the price, and builds a full-size video view
 * into loader.nativeView. It binds media and event listeners that forward to AdListener2 before
 * reporting onLoaded. onNoAD ends the load and marks it lost for reportBidLoss.
 */
package ads2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.download.DownloadConfirmHelper;
import ads.callback.AdListener2;

import cj.mobile.R;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeFlowListener implements NativeADUnifiedListener {
    public final Activity activity;
    public final AdListener2 adListener;
    public final String appId;
    public final String adId;
    public final String adCodeId;
    public final AdLoadListener loadLis;
    public final GdtAdLoader instance;

    public NativeFlowListener(GdtAdLoader instance, String adId, String adCodeId, AdLoadListener loadLis, Activity activity, AdListener2 adListener, String appId) {
        this.instance = instance;
        this.adId = adId;
        this.adCodeId = adCodeId;
        this.loadLis = loadLis;
        this.activity = activity;
        this.adListener = adListener;
        this.appId = appId;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // A result after the timeout or another callback is ignored. Otherwise the load is marked
        // finished before any check, so an error below still ends it.
        if (instance.loadFinished)
            return;
        instance.loadFinished = true;
        if (ads == null || ads.size() == 0) {
            Logger2.logVerbose("VideoFlow", "gdt---size=0");
            AdReporter.addErrorRecord("gdt", adId, adCodeId, "size=0");
            loadLis.onError("gdt", adId);
            return;
        }
        // Only the first ad is used, and it becomes the object that the VIDEO_FLOW bid
        // notifications target.
        instance.pendingNativeAd = ads.get(0);
        if (instance.biddingEnabled) {
            if (instance.pendingNativeAd.getECPM() < instance.price) {
                AdReporter.addErrorRecord("gdt", adId, adCodeId, "bidding-eCpm<后台设定");
                Logger2.logVerbose("reward", "gdt-" + adId + "-bidding-eCpm<后台设定");
                if (loadLis != null) {
                    loadLis.onError("gdt", adId);
                }
                return;
            }
            instance.price = instance.pendingNativeAd.getECPM();
        }
        // Example: eCPM 2000 with rateDiscount 250 gives (int)(2000 × 0.975) = 1950.
        double rateBai = (10000 - instance.rateDiscount) / 10000.0;
        instance.price = (int) (instance.price * rateBai);
        AdReporter.addLoadRecord("gdt", instance.price, instance.rateDiscount, adId, adCodeId, "", "");
        // The view tree is a MediaView inside a NativeAdContainer inside the rl_draw layout, which
        // is inflated into loader.nativeView for the AdListener2 callbacks.
        MediaView mv = new MediaView(activity);
        NativeAdContainer nativeAdContainer = new NativeAdContainer(activity);
        nativeAdContainer.addView(mv);
        instance.nativeView = LayoutInflater.from(activity).inflate(R.layout.ly_gdt_draw, null);
        RelativeLayout videoView = instance.nativeView.findViewById(R.id.rl_draw);
        videoView.addView(nativeAdContainer);
        // This cast works because adding the container to a RelativeLayout without params gives it
        // RelativeLayout params. Both sizes are then widened to match the parent.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nativeAdContainer.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        nativeAdContainer.setLayoutParams(lp);
        // The cast needs the container to have given mv FrameLayout params when it was added. The
        // media view is then stretched to fill it.
        FrameLayout.LayoutParams mediaViewLp = (FrameLayout.LayoutParams) mv.getLayoutParams();
        mediaViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaViewLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mv.setLayoutParams(mediaViewLp);
        VideoOption videoOption1 = new VideoOption
                .Builder()
                .setAutoPlayMuted(false)//自动播放时不静音
                .setDetailPageMuted(false)//详情页不静音
                .setEnableDetailPage(false)//是否允许点击大图
                .setNeedProgressBar(false)//是否显示进度条
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)//什么时候播放
                .build();

        // Binds with no click views or button params, then attaches the download-confirm listener,
        // the media listener and the event listener before onLoaded tells the caller the view is
        // ready.
        instance.pendingNativeAd.bindAdToView(activity, nativeAdContainer, null, null, null);
        instance.pendingNativeAd.setDownloadConfirmListener(DownloadConfirmHelper.LISTENER);
        instance.pendingNativeAd.bindMediaView(mv, videoOption1, new VideoFlowMediaListener(this));
        instance.pendingNativeAd.setNativeAdEventListener(new VideoFlowEventListener(this));
        loadLis.onLoaded("gdt", adId, instance.price);
    }

    @Override
    public void onNoAD(AdError error) {
        if (instance.loadFinished)
            return;
        // Unlike the other no-fill paths, this one also sets lossRecorded, so a later
        // reportBidLoss sends lossReason 2.
        instance.lossRecorded = true;
        instance.loadFinished = true;
        AdReporter.addErrorRecord("gdt", adId, adCodeId, error.getErrorCode());
        Logger2.logVerbose("VideoFlow", "gdt-" + adId + "-" + error.getErrorCode() + "---" + error.getErrorMsg());
        loadLis.onError("gdt", adId);
    }
}
