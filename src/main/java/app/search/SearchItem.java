/*
 * A plain holder with public fields; prices, commission, hint and sales count are display strings,
 * and only type is numeric.
 */
package app.search;

/**
 * One goods row of a shop list: value is the goods id, type its channel (1 own brand, 2 JD,
 * 3 PDD).
 */
public class SearchItem {
    public String value;
    public String name;
    public int type;
    public String title;
    public String imageUrl;
    public String price;
    public String originalPrice;
    public String commission;
    public String hint;
    public String salesCount;
}
