/*
 * Maps draw-feed video playback events onto AdListener2 calls with the owner's videoFlowView:
 * completion to onDetached, resume to onAttached, pause to onReady and start to onHidden. Video
 * errors are only logged.
 */
package ads2;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ads.core.Logger2;

final class VideoFlowVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {

    private final VideoFlowAdListener parent;

    VideoFlowVideoListener(VideoFlowAdListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClickRetry() {
    }

    @Override
    public void onProgressUpdate(long progress, long total) {
    }

    @Override
    public void onVideoAdComplete() {
        // videoFlowView is read when the event fires, so it is whatever the owner's latest load
        // stored.
        parent.adListener.onDetached(parent.owner.videoFlowView);
    }

    @Override
    public void onVideoAdContinuePlay() {
        parent.adListener.onAttached(parent.owner.videoFlowView);
    }

    @Override
    public void onVideoAdPaused() {
        parent.adListener.onReady(parent.owner.videoFlowView);
    }

    @Override
    public void onVideoAdStartPlay() {
        parent.adListener.onHidden(parent.owner.videoFlowView);
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        Logger2.logVerbose("VideoFlow", parent.owner.platformName + errorCode + "--" + extraCode);
    }

    @Override
    public void onVideoLoad() {
    }
}
