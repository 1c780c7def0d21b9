/*
 * Holds the display fields shared by the two goods rows. It does not implement getViewType, so
 * each subclass picks its own type. Several texts are CharSequence, which lets them hold styled
 * text as well as a plain String.
 */
package com.lordavo.mobile.shop.home.viewdata;

/**
 * A goods row of the shop home: value is the goods id, type its channel (0 own brand, 1 JD, 2 and 3 PDD).
 */
public abstract class BaseGoodsViewData implements IViewData {
    public String value;
    public int type;
    public String name;
    public CharSequence title;
    public String subtitle;
    public String imageUrl;
    public CharSequence price;
    public CharSequence secondaryPrice;
    public String originalPrice;
    public String commission;
    public String hint;
    public String salesCount;
    public String badge;
    public String action;
}
