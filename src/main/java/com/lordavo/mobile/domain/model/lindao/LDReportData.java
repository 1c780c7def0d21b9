/*
 * Bundles an ad identifier with a count and a type code, all set once through the constructor.
 */
package com.lordavo.mobile.domain.model.lindao;

public class LDReportData {

    public String adId;
    public int count;
    public int type;

    public LDReportData(String adId, int count, int type) {
        this.adId = adId;
        this.count = count;
        this.type = type;
    }
}
