/*
 * Forwards click and exposure events of a video-flow ad to AdReporter and to the AdListener2,
 * passing the loader's nativeView. It reads the activity, ids and listener from its
 * NativeFlowListener, and the price and discount from that listener's loader.
 */
package ads2;

import ads.core.AdReporter;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class VideoFlowEventListener implements NativeADEventListener {
    public final NativeFlowListener flowListener;

    public VideoFlowEventListener(NativeFlowListener flowListener) {
        this.flowListener = flowListener;
    }

    @Override
    public void onADClicked() {
        AdReporter.reportExposure(flowListener.activity, flowListener.appId, "gdt", flowListener.adId, flowListener.instance.price, flowListener.instance.rateDiscount, flowListener.instance.appId, flowListener.adCodeId);
        // The loader's current nativeView is passed, which is the layout NativeFlowListener built
        // for this ad unless another video-flow load has replaced it since.
        flowListener.adListener.onClick(flowListener.instance.nativeView);
    }

    @Override
    public void onADError(AdError error) {
    }

    @Override
    public void onADExposed() {
        //广告展示接口回调：数据被展示出来
        AdReporter.reportClick(flowListener.activity, flowListener.appId, "gdt", flowListener.adId, flowListener.instance.price, flowListener.instance.rateDiscount, flowListener.instance.appId, flowListener.adCodeId, "", "", "");
        flowListener.adListener.onShow(flowListener.instance.nativeView);
    }

    @Override
    public void onADStatusChanged() {
    }
}
