package com.lordavo.mobile.shop.data.goodslist.model;

/**
 自营商品
 */

public class ZYGoodsModel {

    /*id*/
    public String goods_id;
    /*商品名称*/
    public String name;
    /*商品图*/
    public String goods_image;
    /* 描述*/
    public String desc;
    /* 价格*/
    public String price;
    /* 原价*/
    public String old_price;
    /*购物金*/
    public String count;
    /*分享金*/
    public String share_commission;
    /*buy佣金*/
    public String buy_commission;

}
