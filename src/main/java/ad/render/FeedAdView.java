/*
 * Feed ad template that sizes its image, and its player when the ad has video, to the screen width
 * minus margins at 16:9. On each show and each refresh it rechecks touch-jump for the slot and
 * chooses which views get touch listeners.
 */
package ad.render;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;
import com.talnobex.insightvision.openadsdk.template.base.BaseTemplateView;
import com.talnobex.insightvision.openadsdk.template.rendering.feed.ITemplateAdEvent;
import com.talnobex.insightvision.openadsdk.utils.DimenUtil;

public class FeedAdView extends FeedAdTemplate {
    public FeedAdView(Context context, ITemplateAdEvent iTemplateAdEvent, AdSlot adSlot, INativeAd iNativeAd) {
        super(context, iTemplateAdEvent, adSlot, iNativeAd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fanti_xadsdk_layout_feed_ad_ss;
    }

    @Override
    public void resizeAdView() {
        super.resizeAdView();
        ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
        // Screen width minus a 12dp margin on each side, shown at 16:9
        int width = this.context.getResources().getDisplayMetrics().widthPixels - (((int) DimenUtil.dpToPixel(12.0F)) * 2);
        // For example, a 1080px-wide screen with 12dp at 36px gives a width of 1080 - 72 = 1008
        // and a height of 1008 * 9 / 16 = 567.
        int i = (width * 9) / 16;
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = i;
        }
        // The player is resized only when the ad has video and its view exists.
        if (hasVideo() && this.playerView != null) {
            ViewGroup.LayoutParams layoutParams2 = this.playerView.getLayoutParams();
            if (layoutParams2 != null) {
                layoutParams2.width = width;
                layoutParams2.height = i;
            }
        }
    }

    // With touch jump enabled the whole touch area reacts; otherwise only the image and the player do
    public final void applyTouchJump() {
        AdSlot adSlot = this.adSlot;
        String slotId = adSlot != null ? adSlot.getSlotId() : "";
        // The cast throws ClassCastException if nativeAd is some other INativeAd implementation; a
        // null slot checks with an empty slot id.
        if (TouchJumpUtils.isTouchJumpEnable((NativeAdImpl) this.nativeAd, slotId)) {
            Logger2.e(BaseTemplateView.TAG, "isTouchJumpEnable: true, slotId = " + slotId);
            setTouchListener(this.touchAreaView);
            // The other branch leaves reportTouchClick unchanged, so once set it stays true on
            // later calls.
            this.reportTouchClick = true;
            return;
        }
        // Clearing first removes a listener left on the touch area by an earlier touch-jump call.
        clearTouchListener(this.touchAreaView);
        setTouchListener(this.imageView);
        FrameLayout frameLayout = this.playerView;
        setTouchListener(frameLayout);
    }

    @Override
    public void onShow() {
        super.onShow();
        applyTouchJump();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        applyTouchJump();
    }
}
