package ads2;

import ads.core.Logger2;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * Forwards video-flow playback events to the AdListener2 held by its NativeFlowListener, each with
 * the loader's current nativeView. Start, pause, resume and completion are forwarded, errors are
 * only logged, and the other media events are ignored.
 */
public class VideoFlowMediaListener implements NativeADMediaListener {
    public final NativeFlowListener flowListener;

    public VideoFlowMediaListener(NativeFlowListener flowListener) {
        this.flowListener = flowListener;
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
    }

    @Override
    public void onVideoClicked() {

    }

    @Override
    public void onVideoStart() {
        // Each forwarded event reads nativeView at call time, so all of them refer to whatever
        // view the loader holds at that moment.
        flowListener.adListener.onVideoStart(flowListener.instance.nativeView);
    }

    @Override
    public void onVideoPause() {
        flowListener.adListener.onVideoPause(flowListener.instance.nativeView);
    }

    @Override
    public void onVideoResume() {
        flowListener.adListener.onVideoResume(flowListener.instance.nativeView);
    }

    @Override
    public void onVideoCompleted() {
        // 播放结束
        flowListener.adListener.onVideoComplete(flowListener.instance.nativeView);

    }

    @Override
    public void onVideoError(AdError error) {
        // A playback error is only logged with its code and message, and the AdListener2 is not
        // told.
        Logger2.logVerbose("VideoFlow", "gdt" + error.getErrorCode() + "---" + error.getErrorMsg());
    }

    @Override
    public void onVideoStop() {
    }
}
