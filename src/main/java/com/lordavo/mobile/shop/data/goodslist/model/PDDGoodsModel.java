/*
 * Flat goods record whose fields, prices and coupon included, are all strings, so amounts must be
 * parsed before any arithmetic.
 */
package com.lordavo.mobile.shop.data.goodslist.model;

public class PDDGoodsModel {

        public String goods_thumbnail_url;
        public String goods_desc;
        public String min_group_price;
        public String goods_id;
        public String goods_name;
        public String mall_name;
        public String coupon;
        public String now_price;
        /* 省去优惠券的原价*/
        public String money2;
        /* 补贴*/
        public String butie;

}
