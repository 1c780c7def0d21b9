/*
 * Renders a feed ad from its own layout resource and keeps the image, video player and ad view
 * sized to the width the view is laid out at. A layout change records the new size and posts a
 * resize to the ad view. The resize later gives the media area a 16:9 box and shrinks the ad view
 * by any extra image height. After each image or video render, click handling is bound again,
 * either to the whole container or to the image and player.
 */
package cj.mobile.talnobex;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.utils.DimenUtil;
import ad.render.FeedAdTemplate;
import ad.render.Logger2;
import ad.render.TouchJumpUtils;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;
import com.talnobex.insightvision.openadsdk.template.rendering.feed.FeedRenderConfig;
import com.talnobex.insightvision.openadsdk.ui.feed.FeedAdConstants;

/**
 * 底部样式的信息流广告
 */
public class BottomFeedAdView extends FeedAdTemplate {
    public int width = 0;
    public int height = 0;

    public BottomFeedAdView(Context context, FeedRenderConfig feedConfig, AdSlot adSlot, INativeAd nativeAdImpl) {
        super(context, feedConfig, adSlot, nativeAdImpl);
    }

    @Override  
    public int getLayoutId() {  
        return R.layout.fanti_xadsdk_layout_feed_ad_bt;  
    }

    @Override
    public void onLayoutChanged(int left, int top, int measuredWidth, int measuredHeight) {
        super.onLayoutChanged(left, top, measuredWidth, measuredHeight);
        Log.e(FeedAdConstants.TAG, "onSizeChanged: contentWidth = " + left + ", contentHeight = " + top);
        if (width == left) return;
        width = left;
        height = top;
        if (width <= 0 || height <= 0) return;

        requestResize();
    }

    /**
     * Example with width 1080, height 900 and 1dp of 3px: deltaW is 6, contentWidth 1074, and
     * contentHeight is 1080*9/16 = 607 after integer division. If the image is currently 700 high,
     * the ad view gets height 900 - 93 = 807; an image that is shorter or not yet measured leaves
     * it at 900.
     */
    private void resetContentView() {
        // The cast truncates the pixel value of 1dp before doubling, so 2.75 becomes 2 and deltaW
        // 4.
        int deltaW = (int) DimenUtil.dpToPixel(1.0F) * 2;
        int contentWidth = width - deltaW;
        ViewGroup.LayoutParams iconLp = imageView.getLayoutParams();
        // Height is 9/16 of the full width, not of contentWidth.
        int contentHeight = width * 9 / 16;
        Log.e(FeedAdConstants.TAG, "resetContentView: contentWidth = " + contentWidth + ", contentHeight = " + contentHeight);
        if (iconLp != null) {
            iconLp.width = contentWidth;
            iconLp.height = contentHeight;
        }
        if (hasVideo() && playerView != null) {
            ViewGroup.LayoutParams playerLp = playerView.getLayoutParams();
            if (playerLp != null) {
                playerLp.width = contentWidth;
                playerLp.height = contentHeight;
            }
        }
        ViewGroup.LayoutParams adViewLp = adView.getLayoutParams();
        adViewLp.width = width;
        int adViewDelta = 0;
        if (imageView.getHeight() > 0 && imageView.getHeight() - contentHeight > 0) {
            adViewDelta = imageView.getHeight() - contentHeight;
        }
        adViewLp.height = height - adViewDelta;
        adView.requestLayout();
    }

    /**
     * Posting puts the resize on the ad view's message queue, so it runs after the current layout
     * pass instead of inside onLayoutChanged.
     */
    public final void requestResize() {
        adView.post(this::resetContentView);
    }

    /**
     * With touch jump enabled the whole container reacts to clicks, otherwise only the image and the player.
     */
    public final void bindClickViews() {
        AdSlot adSlot = this.adSlot;
        String slotId;
        // A missing slot is checked as an empty slot id. touchJumpEnabled is only ever set to true
        // in this method, never back to false.
        if (adSlot != null) {
            slotId = adSlot.getSlotId();
        } else {
            slotId = "";
        }
        if (TouchJumpUtils.isTouchJumpEnable((NativeAdImpl) nativeAd, slotId)) {
            Logger2.debug(FeedAdConstants.TAG, "isTouchJumpEnable: true, slotId = " + slotId);
            registerClickView(adContainer);
            touchJumpEnabled = true;
        } else {
            unregisterClickView(adContainer);
            registerClickView(imageView);
            registerClickView(playerView);
        }
    }

    @Override
    public void renderImageAd() {
        super.renderImageAd();
        bindClickViews();
    }

    @Override
    public void renderVideoAd() {
        super.renderVideoAd();
        bindClickViews();
    }

}
