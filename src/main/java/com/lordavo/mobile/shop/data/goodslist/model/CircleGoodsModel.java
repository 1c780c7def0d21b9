/*
 * Goods post with text content, an image URL list and an int type.
 */
package com.lordavo.mobile.shop.data.goodslist.model;

import java.util.List;

/**
 *商品
 */

public class CircleGoodsModel {

    public String goods_id;
    public String goods_name;
    public String content;
    public List<String> images_url;
    public int type;

}
