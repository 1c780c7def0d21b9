/*
 * Product item with title, image, price, coupon prices, detail url, owner and comment share, all
 * strings.
 */
package com.lordavo.mobile.domain.model.home;

public class JDHuiJiaProductData {
    public String title;
    public String imageUrl;
    public String price;
    public String couponPrice;
    public String detailUrl;
    public String lowestCouponPrice;
    public String owner;
    public String goodCommentsShare;
}
