/*
 * Plain public fields. Only platform is numeric; every price, amount and count is text, kept
 * exactly as received.
 */
package entity;

/**
 * One union or own-brand goods row of a search or list result; platform 1 own brand, 2 JD, 3 PDD.
 */
public class SearchItem {
    public String id;
    public int platform;
    public String title;
    public String backgroundUrl;
    public String recommendation;
    public String salesVolume;
    public String couponPrice;
    public String originalPrice;
    public String couponAmount;
    public String selfBuySaving;
    public String shareEarning;
}
