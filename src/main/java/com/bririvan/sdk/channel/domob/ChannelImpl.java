/*
 * Adapts the platform's channel interface for the built-in channel by forwarding each call, with
 * its arguments unchanged, to the SdkManager singleton. Initialization, permission requests and
 * every ad format are therefore handled there, and this class adds no checks of its own.
 */
package com.bririvan.sdk.channel.domob;

import android.app.Activity;
import android.content.Context;

import com.bririvan.sdk.core.SdkManager;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.proto.UnionConfig;
import com.bririvan.sdk.platform.base.AbstractChannel;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdLoadListener;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdRequestListener;

/**
 * 多盟自有渠道封装，各接口交由SdkManager处理
 */
public class ChannelImpl extends AbstractChannel {

    /**
     * 渠道的DspId
     */
    @Override
    public int getDspId() {
        return UnionConfig.UnionDspId.UNION_DOMOB.getNumber();
    }

    @Override
    public boolean sdkExists() {
        // Presence is reported as true without any class lookup, unlike adapters that probe for a
        // third-party SDK class.
        boolean isExist = true;

        return isExist;
    }

    @Override
    public void initChannelSdk(Context context, DMConfig mConfig) {
        // Every method fetches the SdkManager singleton afresh and passes listeners straight
        // through, so result callbacks come from SdkManager rather than from this class.
        SdkManager.getInstance().init(context, mConfig);
    }

    @Override
    public void requestPermissions(Activity activity) {
        SdkManager.getInstance().requestPermissions(activity);
    }

    @Override
    public void loadChannelSplashAd(Context context, DMAdConfig config, ChannelAdLoadListener listener) {
        SdkManager.getInstance().loadSplashAd(context, config, listener);
    }

    @Override
    public void loadChannelFeedAd(Context context, DMAdConfig config, ChannelAdRequestListener listener) {
        SdkManager.getInstance().loadFeedAd(context, config, listener);
    }

    @Override
    public void loadChannelBannerAd(Context context, DMAdConfig config, ChannelAdRequestListener listener) {
        SdkManager.getInstance().loadBannerAd(context, config, listener);
    }

    @Override
    public void loadChannelInteractionAd(Context context, DMAdConfig config, ChannelAdRequestListener listener) {
        SdkManager.getInstance().loadInteractionAd(context, config, listener);
    }

    @Override
    public void loadChannelRewardVideoAd(Context context, DMAdConfig config, ChannelAdLoadListener listener) {
        SdkManager.getInstance().loadRewardVideoAd(context, config, listener);
    }

}
