// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

public class ATAdInfo {
    private final java.util.Map<String, Object> localExtra = new java.util.HashMap<>();

    /**
     * Most getters here return a fixed null, 0 or an empty map, not the details of the shown ad as
     * the SDK does.
     */
    public int getNetworkFirmId() { return 0; }
    public String getAdsourceId() { return null; }
    public int getAdsourceIndex() { return 0; }
    /** In yuan. */
    public double getEcpm() { return 1.0; }
    /**
     * Fixed here at 100 for RMB_CENT and 1.0 otherwise, so getPublisherRevenue is always 0.001.
     */
    public double getEcpm(com.anythink.core.api.ATAdConst.CURRENCY currency) { return currency == com.anythink.core.api.ATAdConst.CURRENCY.RMB_CENT ? 100.0 : 1.0; }
    public int isHeaderBiddingAdsource() { return 0; }
    public String getShowId() { return null; }
    public Double getPublisherRevenue() { return getEcpm() / 1000; }
    public String getCurrency() { return null; }
    public String getCountry() { return null; }
    public String getTopOnAdFormat() { return null; }
    public String getEcpmPrecision() { return null; }
    public String getAdNetworkType() { return "Network"; }
    public String getNetworkPlacementId() { return null; }
    public int getEcpmLevel() { return 0; }
    public int getSegmentId() { return 0; }
    public String getScenarioId() { return null; }
    public String getScenarioRewardName() { return null; }
    public int getScenarioRewardNumber() { return 0; }
    public String getSubChannel() { return null; }
    public String getChannel() { return null; }
    public String getCustomRule() { return null; }
    public java.util.Map<String, Object> getExtInfoMap() { return new java.util.HashMap<>(); }
    public String getRewardUserCustomData() { return null; }
    public java.util.Map<String, Object> getLocalExtra() { return localExtra; }
    public String getTpBidId() { return null; }
    public int getABTestId() { return 0; }
    public int getDismissType() { return 0; }
    public int getPlacementType() { return 0; }
    public String getSharedPlacementId() { return null; }
    public double getBidFloor() { return 0; }
    public String getWaterfallId() { return null; }
    public com.anythink.core.basead.adx.api.IATAdxHandler getAdxHandler() { return null; }
    public int getAdSourceAdType() { return 0; }
    public String getAdSourceCustomExt() { return null; }
    public String getNetworkName() { return null; }
    public String getShowCustomExt() { return null; }
}
