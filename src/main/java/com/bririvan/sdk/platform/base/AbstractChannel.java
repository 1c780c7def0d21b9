/*
 * Base for ad-channel adapters that implement ChannelAdInterface, supplying defaults subclasses
 * may override. Banner loading reports a cancellation, and permission requests do nothing. Helpers
 * read the shared DSP option list from the AdConfigManager singleton and build a name from the
 * runtime class. Each concrete channel must supply getDspId.
 */
package com.bririvan.sdk.platform.base;

import android.app.Activity;
import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.proto.UnionConfig;
import com.bririvan.sdk.config.AdConfigManager;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdInterface;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdRequestListener;
import com.bririvan.sdk.tools.ViewUtils;

import java.util.List;

public abstract class AbstractChannel implements ChannelAdInterface {

    /**
     * 加载banner广告
     *
     * @param mContext
     * @param config
     * @param adListener
     */
    @Override
    public void loadChannelBannerAd(Context mContext, DMAdConfig config, ChannelAdRequestListener adListener) {
        // With a null listener nothing is reported; otherwise the caller gets onCancel with a
        // message that this channel has no banner ads.
        if (adListener != null) {
            adListener.onCancel("该渠道未接入banner广告");
        }
    }

    /**
     * 获取渠道配置文件
     *
     * @return
     */
    public List<UnionConfig.UnionDspOption> getConfigList() {
        // Returns the list held by the AdConfigManager singleton, the same for every channel
        // instance.
        return AdConfigManager.getInstance().getDspOptionList();
    }

    /**
     * 获取配置文件类名，也即是渠道的名称
     *
     * @return
     */
    public String name() {
        // Uses the runtime class, so each subclass gets its own name rather than this base
        // class's.
        return ViewUtils.getShortName(getClass().getName());
    }

    /**
     * 请求权限
     */
    @Override
    public void requestPermissions(Activity activity) {

    }

    /**
     * 获取平台ID
     *
     * @return 平台ID
     */
    public abstract int getDspId();

}
