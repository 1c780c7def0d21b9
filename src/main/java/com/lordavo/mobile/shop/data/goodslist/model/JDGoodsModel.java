/*
 * Goods record from a search with static nested holders for images, prices and shop; prices stay
 * strings.
 */
package com.lordavo.mobile.shop.data.goodslist.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JDGoodsModel {

    public String skuId;
    public String skuName;
    public ImageInfo imageInfo;
    public String brandName;
    public PriceInfo priceInfo;
    public String owner;
    public ShopInfo shopInfo;
    public String coupon;
    /**
     * Read from JSON key now_price into camel-case nowPrice.
     */
    @SerializedName("now_price")
    public String nowPrice;
    public String materialUrl;
    /**
     * Declared as Object, so Gson yields a generic map, list or primitive here instead of a typed
     * class.
     */
    public Object pinGouInfo;
    public String money1;
    public String money2;
    public String butie;
    public String spuid;


    /**
     * Static nested holders can be built without an outer JDGoodsModel instance.
     */
    public static class ImageInfo {
        public List<Imagelist> imageList;
        public String whiteImage;

    }

    public static class Imagelist {
        public String url;
    }

    public static class PriceInfo {
        public String price;
        public String historyPriceDay;
        public String lowestCouponPrice;
        public String lowestPrice;
        public String lowestPriceType;
    }

    public static class ShopInfo {
        public String shopName;
    }

    public static class PinGouInfo {
        public String pingouPrice;
    }

}
