/*
 * Plain row model with public mutable fields; title and coupon are CharSequence, so they can hold
 * styled text, and the rest are Strings.
 */
package productlinear;

/**
 * One row of a union goods list: platform 1 own brand, 2 JD, 3 PDD.
 */
public class ProductLinearItem {
    public String id;
    public int platform;
    public CharSequence title;
    public String backgroundUrl;
    public String recommendation;
    public String salesVolume;
    public CharSequence coupon;
    public String original;
    public String fanliText;
    public String inviteText;
    public String quanText;
}
