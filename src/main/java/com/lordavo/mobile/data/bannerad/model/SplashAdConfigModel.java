/*
 * Plain holder for splash ad settings: an open interval and play entries that pair a source type
 * with a count, with AdVo wrapping one AdSourceConfig under adAndroid.
 */
package com.lordavo.mobile.data.bannerad.model;

import java.util.List;

public class SplashAdConfigModel {

    public int openAdInterval;
    public List<SplashAdConfigModel.PlayConfig> playConfig;

    public static class AdVo {

        public SplashAdConfigModel.AdSourceConfig adAndroid;
    }

    public static class AdSourceConfig {

        public String appKey;
        public String appId;
        public String positionId;
    }

    public static class PlayConfig {

        public int sourceCount;
        public int sourceType;
    }
}
