/*
 * Page of goods with the same fields as ListModel plus a banner string; per_page is again a
 * String.
 */
package com.lordavo.mobile.shop.data.goodslist.model;

import java.util.List;

/**
 自营商品列表
 */

public class ZYGoodsListModel {

    public int current_page;

    public List<ZYGoodsModel> data;

    public int total;

    public String per_page;

    public int last_page;

    public String banner;
}
