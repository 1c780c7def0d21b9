/*
 * Read-only view of an AnyThink ATAdInfo paired with a placement key supplied by the caller. Every
 * getter except getPlacementId forwards straight to the wrapped ATAdInfo, so it returns the SDK's
 * values and types unchanged. The constructor does not check for null; a null adInfo makes every
 * forwarding getter throw NullPointerException.
 */
package com.evlavio.main.tn;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.basead.adx.api.IATAdxHandler;

import java.util.Map;

public class MKAdInfo {
    /**
     * Source of all forwarded values.
     */
    private ATAdInfo adInfo;
    /**
     * Supplied by the caller rather than read from adInfo; the listeners in this package pass the
     * Global placement field current at callback time.
     */
    private String placementId;

    /**
     * Stores both references as given, with no validation.
     */
    public MKAdInfo(ATAdInfo adInfo, String placementId) {
        this.adInfo = adInfo;
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return adInfo.getNetworkFirmId();
    }

    public String getAdsourceId() {
        return adInfo.getAdsourceId();
    }

    public int getAdsourceIndex() {
        return adInfo.getAdsourceIndex();
    }

    public double getEcpm() {
        return adInfo.getEcpm();
    }

    /**
     * Kept as the int the SDK returns, not converted to a boolean.
     */
    public int isHeaderBiddingAdsource() {
        return adInfo.isHeaderBiddingAdsource();
    }

    public String getShowId() {
        return adInfo.getShowId();
    }

    public Double getPublisherRevenue() {
        return adInfo.getPublisherRevenue();
    }

    public String getCurrency() {
        return adInfo.getCurrency();
    }

    public String getCountry() {
        return adInfo.getCountry();
    }

    /**
     * The only getter that does not consult adInfo.
     */
    public String getPlacementId() {
        return placementId;
    }

    public String getTopOnAdFormat() {
        return adInfo.getTopOnAdFormat();
    }

    public String getEcpmPrecision() {
        return adInfo.getEcpmPrecision();
    }

    public String getAdNetworkType() {
        return adInfo.getAdNetworkType();
    }

    public String getNetworkPlacementId() {
        return adInfo.getNetworkPlacementId();
    }

    public int getEcpmLevel() {
        return adInfo.getEcpmLevel();
    }

    public int getSegmentId() {
        return adInfo.getSegmentId();
    }

    public String getScenarioId() {
        return adInfo.getScenarioId();
    }

    public String getScenarioRewardName() {
        return adInfo.getScenarioRewardName();
    }

    public int getScenarioRewardNumber() {
        return adInfo.getScenarioRewardNumber();
    }

    public String getSubChannel() {
        return adInfo.getSubChannel();
    }

    public String getChannel() {
        return adInfo.getChannel();
    }

    public String getCustomRule() {
        return adInfo.getCustomRule();
    }

    public Map<String, Object> getExtInfoMap() {
        return adInfo.getExtInfoMap();
    }

    public String getRewardUserCustomData() {
        return adInfo.getRewardUserCustomData();
    }

    public Map<String, Object> getLocalExtra() {
        return adInfo.getLocalExtra();
    }

    public String getTpBidId() {
        return adInfo.getTpBidId();
    }

    public int getABTestId() {
        return adInfo.getABTestId();
    }

    public int getDismissType() {
        return adInfo.getDismissType();
    }

    public int getPlacementType() {
        return adInfo.getPlacementType();
    }

    public String getSharedPlacementId() {
        return adInfo.getSharedPlacementId();
    }

    public double getBidFloor() {
        return adInfo.getBidFloor();
    }

    public String getWaterfallId() {
        return adInfo.getWaterfallId();
    }

    public IATAdxHandler getAdxHandler() {
        return adInfo.getAdxHandler();
    }

    public int getAdSourceAdType() {
        return adInfo.getAdSourceAdType();
    }

    public String getAdSourceCustomExt() {
        return adInfo.getAdSourceCustomExt();
    }

    public String getNetworkName() {
        return adInfo.getNetworkName();
    }

    public String getShowCustomExt() {
        return adInfo.getShowCustomExt();
    }
}
