/*
 * Turns an ad slot id into a concrete ad source by walking that slot's rotation playlist, which is
 * kept in the AdConfig that AdBusiness returns. next() advances the playlist position and builds
 * the source. getNextAdType() and the nextAdIs checks only peek at the upcoming type, and
 * markNextAdSource() advances without building anything. Each advance writes playIndex and
 * playType into the shared AdConfig and then calls updateAdConfigCache, so the position carries
 * over between calls. When the playlist runs out, both fields go back to -1 and the following
 * request starts again from the beginning.
 */
package com.lordavo.mobile.business.ad;

import android.app.Activity;
import android.util.SparseArray;

import logging.Logger2;

import com.lordavo.mobile.business.ad.source.BshPlatformAdSource;
import com.lordavo.mobile.business.ad.source.BshPlatformCirculationKeyAd;
import com.lordavo.mobile.business.ad.source.WillMillHomeInfoFlowAd;
import com.lordavo.mobile.business.ad.source.WillMillHomeInteractionAd;
import com.lordavo.mobile.domain.model.bannerad.AdConfig;
import com.lordavo.mobile.domain.model.bannerad.AdSourceConfig;
import com.dravovex.adsdk.LinDaoPreLoadManager;

public class AppAdSourceFactory implements ILoadAppAdSourceCallback {
    private static final boolean DEBUG = false;
    private static final String TAG = "Bsh.AdSourceFactory";
    /**
     * Serves as the context for every created source, and its application context is what the
     * preload manager receives.
     */
    private final Activity mActivity;
    private SparseArray<IAppAdSource> sourceCache;

    public AppAdSourceFactory(Activity activity) {
        mActivity = activity;
    }

    /**
     * Prefers a cached source for the type; otherwise it dispatches on adId to a slot-specific
     * builder. An unknown id, or a type the builder does not handle, gives null.
     */
    private IAppAdSource createAdSource(String adId, int type, AdConfig adConfig) {
        Logger2.tag(TAG).log("createAdSource adId[%s] type[%d]", adId, type);
        // 读缓存
        if(sourceCache != null) {
            IAppAdSource adSource = sourceCache.get(type);
            if(adSource != null) {
                // Removing the entry on a hit hands each cached source out once, so the next
                // request for this type builds a new one.
                sourceCache.remove(type);
                return adSource;
            }
        }
        // Switching on a String throws NullPointerException when adId is null, so callers must
        // pass a non-null id.
        switch (adId) {
            case "ad004": // 智能报广告
                return createSmartOpenDoorSource(type, adConfig);
            case "ad003": // 首页轮播 沃米信息流
                return createSmartBannerSource(type, adConfig);
            case "ad001": // 首页Banner 沃米信息流
                return createHomeBannerSource(type, adConfig);
            case "ad002": { // 首页一键开门入口广告 沃米信息流
                return createHomeKeySource(type, adConfig);
            }
            case "ad008": { // 插屏智能开门报
                return createInterstitialSmartPageOpenDoorSource(type, adConfig);
            }
            case "ad009": { // 插屏开门报
                return createInterstitialOpenDoorSource(type, adConfig);
            }
        }
        return null;
    }

    /**
     * Only type 17 is handled here; any other type yields null, which next() passes straight to
     * its caller.
     */
    private IAppAdSource createHomeBannerSource(int type, AdConfig adConfig) {
        switch (type) {
            case 17: {
                return new WillMillHomeInfoFlowAd(mActivity, "HOME_BANNER_AD_ID_PLACEHOLDER");
            }
        }
        return null;
    }

    private IAppAdSource createHomeKeySource(int type, AdConfig adConfig) {
        switch (type) {
            case 17: {
                return new WillMillHomeInfoFlowAd(mActivity, "HOME_KEY_AD_ID_PLACEHOLDER");
            }
        }
        return null;
    }

    /**
     * Type 17 gives an interaction ad and type 3 gives a circulation key ad bound to slot id
     * "ad004"; other types give null.
     */
    private IAppAdSource createInterstitialOpenDoorSource(int type, AdConfig adConfig) {
        switch (type) {
            case 17: {
                return new WillMillHomeInteractionAd(mActivity, "INTERSTITIAL_OPEN_DOOR_AD_ID_PLACEHOLDER");
            }
            case 3: {
                return new BshPlatformCirculationKeyAd(mActivity, "ad004");
            }
        }
        return null;
    }

    private IAppAdSource createInterstitialSmartPageOpenDoorSource(int type, AdConfig adConfig) {
        switch (type) {
            case 17: {
                return new WillMillHomeInteractionAd(mActivity, "INTERSTITIAL_SMART_PAGE_OPEN_DOOR_AD_ID_PLACEHOLDER");
            }
        }
        return null;
    }

    /**
     * Type 3 is the only branch in these builders that hands the whole AdConfig to the new source.
     */
    private IAppAdSource createSmartBannerSource(int type, AdConfig adConfig) {
        switch (type) {
            case 17: {
                return new WillMillHomeInfoFlowAd(mActivity, "SMART_BANNER_AD_ID_PLACEHOLDER");
            }
            case 3: {
                return new BshPlatformAdSource(mActivity, adConfig);
            }
        }
        return null;
    }

    private IAppAdSource createSmartOpenDoorSource(int type, AdConfig adConfig) {
        switch (type) {
            case 17: {
                return new WillMillHomeInfoFlowAd(mActivity, "SMART_OPEN_DOOR_AD_ID_PLACEHOLDER");
            }
            case 3: {
                return new BshPlatformCirculationKeyAd(mActivity, "ad004");
            }
        }
        return null;
    }

    /**
     * Maps the position after currIndex to a source type by laying the srcConfig entries end to
     * end by their counts. Example: with entries {17 x2, 3 x1}, totalCount 3 and currIndex 1,
     * index is 2; the running counts are 2 then 3, and 3 > 2 picks type 3. With currIndex 2, the
     * index wraps to 0 and picks 17.
     */
    private static int getNextPlaySourceType(int currIndex, AdConfig adConfig) {
        if(adConfig == null) {
            return -1;
        }
        if(adConfig.srcConfig != null) {
            int index = currIndex + 1;
            // totalCount must be non-zero, or the modulo throws ArithmeticException. If the counts
            // sum to no more than index, the loop finds nothing and -1 is returned.
            index = index % adConfig.totalCount;
            int count = 0;
            for(int i = 0; i < adConfig.srcConfig.size(); i++) {
                AdSourceConfig sourceConfig = adConfig.srcConfig.get(i);
                count += sourceConfig.count;
                if(count > index) {
                    return sourceConfig.type;
                }
            }
        }
        return -1;
    }

    /**
     * 获取下一个源
     */
    private IAppAdSource selectNextAdSource(AdConfig adConfig, String adId) {
        // A missing config gets a throwaway AdConfig that is never written to the cache, so every
        // call falls back to the default type.
        if(adConfig == null) {
            // 没有配置，使用默认类型
            adConfig = new AdConfig();
            adConfig.adId = adId;
            return createAdSource(adId, getDefaultSourceType(adId), adConfig);
        } else {
            // 从播放列表中选择下一个，如果播放完了，需要重置
            int playIndex = adConfig.playIndex;
            if(playIndex == -1) {
                // 从头开始播放
                adConfig.playIndex = 0;
                adConfig.playType = 17;
                AdBusiness.get().updateAdConfigCache();
                return createAdSource(adId, 17, adConfig);
            } else {
                // 先找到下一个，然后再去尝试拉取
                int nextType = getNextPlaySourceType(playIndex, adConfig);;
                if(nextType != -1) {
                    adConfig.playIndex++;
                    adConfig.playType = nextType;
                    // State is written and cached before the source is built, so the position
                    // advances even when createAdSource returns null.
                    AdBusiness.get().updateAdConfigCache();
                    return createAdSource(adId, nextType, adConfig);
                }
                // An exhausted playlist resets to -1 and returns null for this call; the following
                // call restarts at position 0.
                adConfig.playIndex = -1;
                adConfig.playType = -1;
                AdBusiness.get().updateAdConfigCache();
                return null;
            }
        }
    }



    /**
     * 获取下一个源的类型
     */
    private int selectNextAdSourceType(AdConfig adConfig, String adId) {
        // Follows the same branches as selectNextAdSource but never writes the config, so calling
        // it repeatedly does not move the playlist.
        if(adConfig == null) {
            // 没有配置，使用默认类型
            return getDefaultSourceType(adId);
        } else {
            // 从播放列表中选择下一个
            int playIndex = adConfig.playIndex;
            if(playIndex == -1) {
                return AdBusiness.getFirstPlayType(adConfig);
            } else {
                // 找到下一个
                return getNextPlaySourceType(playIndex, adConfig);
            }
        }
    }


    /**
     * adId is ignored; every slot defaults to type 17.
     */
    public static int getDefaultSourceType(String adId) {
        return 17;
    }

    @Override
    public IAppAdSource next(String adId) {
        AdConfig adConfig = AdBusiness.get().getConfigFromId(adId);
        IAppAdSource adSource = selectNextAdSource(adConfig, adId);
        Logger2.tag(TAG).log("getAppAdSource %s %s", adId, adSource);
        return adSource;
    }

    @Override
    public int getNextAdType(String adId) {
        AdConfig adConfig = AdBusiness.get().getConfigFromId(adId);
        int adType = selectNextAdSourceType(adConfig, adId);
        Logger2.tag(TAG).log("getNextAdType %s %s", adId, adType);
        return adType;
    }

    @Override
    public void recycle(IAppAdSource adSource) {
    }

    @Override
    public void markNextAdSource(String adId) {
        // Advances the playlist the same way next() does, but builds no source; a slot without
        // config is left untouched. On a restart it takes the first configured type from
        // AdBusiness.
        AdConfig adConfig = AdBusiness.get().getConfigFromId(adId);
        if(adConfig == null) {
            return;
        }
        // 从播放列表中选择下一个，如果播放完了，需要重置
        int playIndex = adConfig.playIndex;
        if(playIndex == -1) {
            int firstType = AdBusiness.getFirstPlayType(adConfig);
            // 从头开始播放
            adConfig.playIndex = 0;
            adConfig.playType = firstType;
            AdBusiness.get().updateAdConfigCache();
        } else {
            // 找到下一个
            int nextType = getNextPlaySourceType(playIndex, adConfig);;
            if(nextType != -1) {
                adConfig.playIndex++;
                adConfig.playType = nextType;
                AdBusiness.get().updateAdConfigCache();
            } else {
                adConfig.playIndex = -1;
                adConfig.playType = -1;
                AdBusiness.get().updateAdConfigCache();
            }
        }
    }

    @Override
    public boolean nextAdIsQBAd(String adId) {
        // Both nextAdIs checks go through getNextAdType, so they only peek and never advance the
        // playlist; a null id answers false before any config lookup.
        if(adId == null) {
            return  false;
        }
        int adType = getNextAdType(adId);
        return adType == 16;
    }


    @Override
    public boolean nextAdIsLDLinkageAd(String adId) {
        if(adId == null) {
            return  false;
        }
        int adType = getNextAdType(adId);
        return adType == 17;
    }

    @Override
    public String getTransmitAdData(String adId) {
        if (adId == null) {
            return null;
        }
        // A preload key is chosen only when the upcoming source is type 17 and the slot is "ad002"
        // or "ad004". The manager then reports its next ad id for that key; in every other case
        // null is returned.
        if (getNextAdType(adId) == 17) {
            String type = null;
            switch (adId) {
                case "ad002":
                    type = "app_key_multi";
                    break;
                case "ad004":
                    type = "app_open_pop";
                    break;
            }
            if(type != null) {
                return LinDaoPreLoadManager.getInstance(mActivity.getApplicationContext()).getNextPlayAdId(type);
            }
        }
        return null;
    }
}
