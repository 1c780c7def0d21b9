package com.lordavo.mobile.shop.data.goodsdetails.model;

import java.util.ArrayList;

/**
 * @Describe : 拼多多商品详情
 */

public class PDDGoodsDetailsModel {
    /* 商品描述*/
    public String goods_desc;
    /* 商品id*/
    public String goods_id;
    /* 商品名称*/
    public String goods_name;
    /* 商品图集*/
    public ArrayList<String> goods_gallery_urls;
    /* 标签*/
    public ArrayList<String> unified_tags;
    /* 优惠券*/
    public String coupon;
    /* 商品价格*/
    public String now_price;
    /* 省去优惠券的原价*/
    public String money2;
    /* 补贴*/
    public String butie;
    /* 大补贴*/
    public String max_butie;
}
