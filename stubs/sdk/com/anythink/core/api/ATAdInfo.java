// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

public class ATAdInfo {
    public String getNetworkFirmId() { return null; }
    public String getAdsourceId() { return null; }
    public String getAdsourceIndex() { return null; }
    /** In yuan. */
    public double getEcpm() { return 1.0; }
    public double getEcpm(com.anythink.core.api.ATAdConst.CURRENCY currency) { return currency == com.anythink.core.api.ATAdConst.CURRENCY.RMB_CENT ? 100.0 : 1.0; }
    public boolean isHeaderBiddingAdsource() { return false; }
    public String getShowId() { return null; }
    public String getPublisherRevenue() { return null; }
    public String getCurrency() { return null; }
    public String getCountry() { return null; }
    public String getTopOnAdFormat() { return null; }
    public String getEcpmPrecision() { return null; }
    public int getAdNetworkType() { return 0; }
    public String getNetworkPlacementId() { return null; }
    public String getEcpmLevel() { return null; }
    public String getSegmentId() { return null; }
    public String getScenarioId() { return null; }
    public String getScenarioRewardName() { return null; }
    public String getScenarioRewardNumber() { return null; }
    public String getSubChannel() { return null; }
    public String getChannel() { return null; }
    public String getCustomRule() { return null; }
    public String getExtInfoMap() { return null; }
    public String getRewardUserCustomData() { return null; }
    public String getLocalExtra() { return null; }
    public String getTpBidId() { return null; }
    public String getABTestId() { return null; }
    public int getDismissType() { return 0; }
    public int getPlacementType() { return 0; }
    public String getSharedPlacementId() { return null; }
    public String getBidFloor() { return null; }
    public String getWaterfallId() { return null; }
    public String getAdxHandler() { return null; }
    public int getAdSourceAdType() { return 0; }
    public String getAdSourceCustomExt() { return null; }
    public String getNetworkName() { return null; }
    public String getShowCustomExt() { return null; }
}
