/*
 * Per-day click tally for one ad ID; clickCount minus reportClickCount is still unsent.
 */
package com.lordavo.mobile.data.lindao.persistence;

class LDReportStoreModel {
    public String id;  // adId
    /**
     * Formatted day string, compared for equality with today's formatted date.
     */
    public String date;
    public int clickCount;
    public int reportClickCount;

    public LDReportStoreModel() {
    }
}
