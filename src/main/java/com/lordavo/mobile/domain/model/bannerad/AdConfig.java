/*
 * Holds the play settings for one ad slot: the slot id constants, the source type codes, the play
 * counters and a list of per-source configs. canPlayAd reads two of them, srcConfig and
 * splashAdShowCount, and checks whether a SOURCE_AD_WillMill source exists before the first show.
 * equals and hashCode use a subset of the fields, so several runtime counters do not affect
 * identity.
 */
package com.lordavo.mobile.domain.model.bannerad;

import java.util.List;

public class AdConfig {

    public static final String AD_HOME_BANNER = "ad001";
    public static final String AD_HOME_BANNER_TWO = "ad007";
    public static final String AD_HOME_KEY = "ad002";
    public static final String AD_HOME_INTERSTITIAL_AD = "ad009";
    public static final String AD_SMART_BANNER = "ad003";
    public static final String AD_SMART_OPEN_DOOR = "ad004";
    public static final String AD_KINGKONG = "ad006";
    public static final String AD_SMART_INTERSTITIAL_AD = "ad008";
    public static final String AD_SPLASH = "ad005";

    /**
     * ad source type
     */
    public static final int SOURCE_LINDAO = 1;//灵刀
    public static final int SOURCE_BSH_PLATFORM = 3;//版生活平台
    public static final int SOURCE_AD_TOPON = 14;//topon
    public static final int SOURCE_AD_CANARY = 15;//金丝雀
    public static final int SOURCE_AD_QUBIAN = 16;//曲辩
    /**
     * Of the source type codes, only this one is checked by canPlayAd.
     */
    public static final int SOURCE_AD_WillMill = 17;

    public String adId;
    public int playIndex;
    public int playType;
    public int totalCount;
    public int openAdInterval;
    public String adToponCodeId;

    public int splashAdShowCount = 0; // 记录开屏广告播放的次数

    /**
     * Returns true only when at least one srcConfig entry has type 17 and splashAdShowCount is
     * still 0. For example, sources of types 14 and 17 give true before any show and false once
     * the count reaches 1. srcConfig must be set, because the loop iterates it directly.
     */
    public boolean canPlayAd() {
        boolean hasWMSource = false;
        for (AdSourceConfig config : srcConfig) {
            // The flag is overwritten on every pass, so the break below is what keeps a match.
            // Without it, a later non-matching entry would reset the flag to false.
            hasWMSource = config.type == SOURCE_AD_WillMill;
            if (hasWMSource) {
                break;
            }
        }
        // 仅当存在 WillMill 广告源且尚未播放过时可播放
        return hasWMSource && (splashAdShowCount == 0);
    }

    /**
     * canPlayAd, declared above, reads this list; each entry's type is matched against the source
     * constants.
     */
    public List<AdSourceConfig> srcConfig;

    @Override
    public String toString() {
        // Leaves out openAdInterval, adToponCodeId and splashAdShowCount.
        return "{" +
                "adId='" + adId + '\'' +
                ", playIndex=" + playIndex +
                ", playType=" + playType +
                ", totalCount=" + totalCount +
                ", srcConfig=" + srcConfig +
                '}';
    }

    /**
     * Only adId, totalCount and srcConfig are compared. Two configs that differ only in playIndex,
     * playType, openAdInterval, adToponCodeId or splashAdShowCount are therefore equal and hash
     * alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdConfig adConfig = (AdConfig) o;

        if (totalCount != adConfig.totalCount) return false;
        if (adId != null ? !adId.equals(adConfig.adId) : adConfig.adId != null) return false;
        return srcConfig != null ? srcConfig.equals(adConfig.srcConfig) : adConfig.srcConfig == null;
    }

    @Override
    public int hashCode() {
        int result = adId != null ? adId.hashCode() : 0;
        result = 31 * result + (srcConfig != null ? srcConfig.hashCode() : 0);
        result = 31 * result + totalCount;
        return result;
    }
}
