/*
 * Goods detail record with nested shop and image info; prices, coupon and subsidy amounts all stay
 * strings.
 */
package com.lordavo.mobile.shop.data.goodsdetails.model;

import java.util.ArrayList;

public class JDGoodsDetailsModel {

    public String skuId;
    public String skuName;
    public ShopInfo shopInfo;
    public ImageInfo imageInfo;
    public String coupon;
    public String materialUrl;
    public String coupon_link;
    public String now_price;
    public String max_butie;
    public String butie;
    public String money2;

    /**
     * Non-static inner class, so each instance is tied to an outer JDGoodsDetailsModel instance.
     */
    public class ImageInfo {
        public ArrayList<ImagelistDe> imageList;
    }

    public class ShopInfo {
        public String shopName;
    }

    public class ImagelistDe {
        public String url;
    }
}
