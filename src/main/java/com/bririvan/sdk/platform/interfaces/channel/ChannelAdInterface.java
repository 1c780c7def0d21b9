// Stand-in for the DM ads SDK's channel contract (com.bririvan.sdk; no served artifact): the members its vendored
// channels implement. Beside the vendored code because it takes the SDK's vendored config classes.
package com.bririvan.sdk.platform.interfaces.channel;

import android.app.Activity;
import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;

/**
 * The contract every channel implements. A channel reports whether its own SDK is present, starts
 * it with the DMConfig, asks the activity for permissions and loads five ad kinds. Splash and
 * reward-video loads answer through ChannelAdLoadListener, while feed, banner and interaction
 * loads answer through ChannelAdRequestListener.
 */
public interface ChannelAdInterface {
    boolean sdkExists();

    void initChannelSdk(Context context, DMConfig config);

    void requestPermissions(Activity activity);

    void loadChannelSplashAd(Context context, DMAdConfig config, ChannelAdLoadListener listener);

    void loadChannelFeedAd(Context context, DMAdConfig config, ChannelAdRequestListener listener);

    void loadChannelBannerAd(Context context, DMAdConfig config, ChannelAdRequestListener listener);

    void loadChannelInteractionAd(Context context, DMAdConfig config, ChannelAdRequestListener listener);

    void loadChannelRewardVideoAd(Context context, DMAdConfig config, ChannelAdLoadListener listener);
}
