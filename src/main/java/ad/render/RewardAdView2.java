/*
 * Builds the views of a reward ad for BaseAdView: a full-size RewardView as the ad view, and a
 * RewardAdContent as the content, whose layout is inflated into the container. setMuted and
 * release act on the content once it exists and do nothing before that.
 */
package ad.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;
import com.talnobex.insightvision.openadsdk.template.base.BaseTemplateView;
import com.talnobex.insightvision.openadsdk.template.rendering.reward.RewardView;
import com.talnobex.insightvision.openadsdk.view.InsightAdView;

public class RewardAdView2 extends BaseAdView {

    public RewardView rewardView;

    public RewardAdView2(Context context, AdSlot adSlot, INativeAd data, ITemplateInteractionListener contentListener) {
        super(context, adSlot, data, contentListener);
    }

    @Override
    public InsightAdView createAdView(Context mContext) {
        // The RewardView is created once and reused, and each call resets its layout params to
        // match the parent in both directions. The context field is used, not the argument.
        if (rewardView == null) {
            rewardView = new RewardView(context);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rewardView.setLayoutParams(layoutParams);
        return rewardView;
    }

    @Override
    public BaseTemplateView createContentView(Context mContext) {
        // The content object is created once, but its layout is inflated and added to the
        // container on every call.
        if (contentView == null) {
            contentView = new RewardAdContent(context, container, nativeAd, adSlot);
        }
        View videoView = LayoutInflater.from(context).inflate(((RewardAdView) contentView).getLayoutId(), null);
        container.addView(videoView);
        return contentView;
    }

    public void setMuted(boolean muted) {
        if (contentView != null) {
            contentView.muted = muted;
            if (contentView.playerView != null) {
                // Volume is 0 when muted and 1 otherwise; the mute flag and the button are updated
                // even when there is no player.
                contentView.playerView.setVolume(muted ? 0 : 1);
            }
            contentView.updateMuteButton();
        }
    }

    public void release() {
        // Release only hides the content's image view; the RewardView and the content stay in
        // place.
        if (contentView != null) {
            ((RewardAdView) contentView).hideImageView();
        }
    }
}
