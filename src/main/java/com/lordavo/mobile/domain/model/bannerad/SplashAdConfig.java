/*
 * Decides whether a splash ad plays at a given index and which source serves it. adPlayInterval
 * splits indexes into cycles of adPlayInterval + 1 slots. selectPlayConfig maps an index onto
 * srcConfig by cumulative counts, wrapped within totalCount. playType and playIndex are left out
 * of equality.
 */
package com.lordavo.mobile.domain.model.bannerad;

import java.util.List;

public class SplashAdConfig {

    public int playType;
    public int totalCount;
    public int adPlayInterval;
    public int playIndex;
    public List<AdSourceConfig> srcConfig;

    /**
     * Counts the full cycles before playIndex. With interval 2 and playIndex 7 it gives 7 / 3 = 2.
     */
    public int getPlayCountIndex() {
        return playIndex / (adPlayInterval + 1);
    }

    public boolean canPlayAd() {
        if (adPlayInterval == 0) {
            return false;
        }
        // With interval 2 the cycle length is 3: playIndex 1 and 2 give true, while 0 and 3 give
        // false. So the first slot of every cycle never plays.
        return playIndex % (adPlayInterval + 1) != 0;
    }

    /**
     * 根据 index 选择需要播放的 Config
     * @param index all index for all config
     */
    public AdSourceConfig selectPlayConfig(int index) {
        // Returns null for a null list or a non-positive totalCount, which also keeps the modulus
        // below from dividing by zero.
        if (srcConfig == null || totalCount <= 0) {
            return null;
        }
        // Example with totalCount 5 and counts 2 then 3: index 7 gives adIndex 2. That is past the
        // first range [0,2) and inside [2,5), so the second config is returned. If the counts add
        // up to less than totalCount, the indexes beyond their sum fall through to null.
        int adIndex = index % totalCount;
        int firstIndex = 0;
        for (AdSourceConfig config : srcConfig) {
            final int lastIndex = firstIndex + config.count;
            if (adIndex < lastIndex) {
                return config;
            }
            firstIndex = lastIndex;
        }
        return null;
    }

    /**
     * Compares totalCount, adPlayInterval and srcConfig, the same fields that hashCode mixes in.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SplashAdConfig config = (SplashAdConfig) o;

        if (totalCount != config.totalCount) return false;
        if (adPlayInterval != config.adPlayInterval) return false;
        return srcConfig != null ? srcConfig.equals(config.srcConfig) : config.srcConfig == null;
    }

    @Override
    public int hashCode() {
        int result = srcConfig != null ? srcConfig.hashCode() : 0;
        result = 31 * result + totalCount;
        result = 31 * result + adPlayInterval;
        return result;
    }

    /**
     * Groups an app id, an app key and a position id, compared and hashed null-safely over all
     * three.
     */
    public static class AdPosCodeConfig {
        public String appId;
        public String appKey;
        public String positionId;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AdPosCodeConfig that = (AdPosCodeConfig) o;

            if (appId != null ? !appId.equals(that.appId) : that.appId != null) return false;
            if (appKey != null ? !appKey.equals(that.appKey) : that.appKey != null) return false;
            return positionId != null ? positionId.equals(that.positionId) : that.positionId == null;
        }

        @Override
        public int hashCode() {
            int result = appId != null ? appId.hashCode() : 0;
            result = 31 * result + (appKey != null ? appKey.hashCode() : 0);
            result = 31 * result + (positionId != null ? positionId.hashCode() : 0);
            return result;
        }
    }
}
