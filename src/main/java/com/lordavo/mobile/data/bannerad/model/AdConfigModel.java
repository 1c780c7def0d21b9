/*
 * Plain holder for ad settings: an interval, an ad id, a remark, and play entries that pair a
 * source type with a count.
 */
package com.lordavo.mobile.data.bannerad.model;

import java.util.List;

public class AdConfigModel {

    public int openAdInterval;
    public List<PlayConfig> playConfig;
    public String adId;
    
    public String remark;

    public static class PlayConfig {

        public int sourceCount;
        public int sourceType;
    }
    
    public static class AdSourceConfig {
        public String appKey;
        public String appId;
        public String positionId;
    }
}
