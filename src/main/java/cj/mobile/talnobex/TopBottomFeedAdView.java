/*
 * Feed ad template using the top-bottom layout, sized from the width it is laid out at. Layout
 * changes store a size and post a resize. The resize gives the image, and for video ads the
 * player, a 16:9 box and trims the ad view's height by any excess image height. Each image or
 * video render binds click targets again according to the slot's touch-jump setting. Shake
 * dismissal is passed straight to the template.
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
 * 上下结构的信息流广告
 */
public class TopBottomFeedAdView extends FeedAdTemplate {

    public int width = 0;
    public int height = 0;

    public TopBottomFeedAdView(Context context, FeedRenderConfig feedConfig, AdSlot adSlot, INativeAd nativeAdImpl) {
        super(context, feedConfig, adSlot, nativeAdImpl);
    }

    @Override  
    public int getLayoutId() {  
        return R.layout.fanti_xadsdk_layout_feed_ad_tb;  
    }

    @Override
    public void onLayoutChanged(int left, int top, int measuredWidth, int measuredHeight) {
        // left and top are kept as width and height. Only a changed width triggers work, and a
        // non-positive side stops it after the values are stored.
        super.onLayoutChanged(left, top, measuredWidth, measuredHeight);
        Log.e(FeedAdConstants.TAG, "onSizeChanged: contentWidth = " + left + ", contentHeight = " + top);
        if (width == left) return;
        width = left;
        height = top;
        if (width <= 0 || height <= 0) return;

        requestResize();
    }

    /**
     * Example with width 720, height 600 and 1dp of 2px: deltaW is 4, contentWidth 716, and
     * contentHeight is 720*9/16 = 405. With the image currently 450 high, the excess is 45 and the
     * ad view height becomes 555.
     */
    private void resetContentView() {
        int deltaW = (int) DimenUtil.dpToPixel(1.0F) * 2;
        int contentWidth = width - deltaW;
        ViewGroup.LayoutParams iconLp = imageView.getLayoutParams();
        int contentHeight = width * 9 / 16;
        Log.e(FeedAdConstants.TAG, "resetContentView: contentWidth = " + contentWidth + ", contentHeight = " + contentHeight);
        if (iconLp != null) {
            iconLp.width = contentWidth;
            iconLp.height = contentHeight;
        }
        // The player is resized only for video ads, and only when both the player and its layout
        // params exist.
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
        // Only a measured image taller than the target box counts; otherwise the delta stays 0 and
        // the ad view keeps the full stored height.
        if (imageView.getHeight() > 0 && imageView.getHeight() - contentHeight > 0) {
            adViewDelta = imageView.getHeight() - contentHeight;
        }
        adViewLp.height = height - adViewDelta;
        adView.requestLayout();
    }

    /**
     * Runs resetContentView later on the ad view's queue, outside the layout callback that stored
     * the size.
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
        // Without a slot, the touch-jump check receives an empty slot id. touchJumpEnabled is set
        // only to true here.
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
    public void handleShakeDismiss() {
        super.handleShakeDismiss();
    }

    @Override
    public void renderImageAd() {
        // Click targets are bound after the template's render, so binding acts on the views as
        // that render left them.
        super.renderImageAd();
        bindClickViews();
    }

    @Override
    public void renderVideoAd() {
        super.renderVideoAd();
        bindClickViews();
    }
}
