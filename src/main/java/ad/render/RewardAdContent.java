// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import android.content.Context;

import cj.mobile.wm.appsdkdex.R;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.view.InsightAdView;

/** The reward ad's content: the reward template on its layout. */
public class RewardAdContent extends RewardAdView {

    public RewardAdContent(Context context, InsightAdView adView, INativeAd nativeAd, AdSlot adSlot) {
        // The superclass takes the slot before the ad while this constructor takes the ad first,
        // so the two are swapped here; both arguments are passed on unchecked.
        super(context, adView, adSlot, nativeAd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fanti_xadsdk_layout_reward_ad;
    }
}
