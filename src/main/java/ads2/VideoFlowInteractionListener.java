/*
 * Forwards draw-feed show and click events to the load's AdListener2, passing the owner's stored
 * videoFlowView. Each event is also reported through AdReporter with the owner's current price
 * fields and the parent's codeId, posId and appId. Dismiss and render results are ignored.
 */
package ads2;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ads.core.AdReporter;

final class VideoFlowInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    private final VideoFlowAdListener parent;

    VideoFlowInteractionListener(VideoFlowAdListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismiss() {
    }

    @Override
    public void onAdClicked(View view, int type) {
        AdReporter.reportExposure(parent.activity, parent.appId, parent.owner.platformName, parent.codeId,
                parent.owner.minEcpm, parent.owner.discountRate, parent.owner.extraA, parent.posId);
        // The view comes from the owner at event time, so after a newer load on the same owner it
        // is that load's view.
        parent.adListener.onClick(parent.owner.videoFlowView);
    }

    @Override
    public void onAdShow(View view, int type) {
        AdReporter.reportClick(parent.activity, parent.appId, parent.owner.platformName, parent.codeId, parent.owner.minEcpm,
                parent.owner.discountRate, parent.owner.extraA, parent.posId, "", "", "");
        parent.adListener.onShow(parent.owner.videoFlowView);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }
}
