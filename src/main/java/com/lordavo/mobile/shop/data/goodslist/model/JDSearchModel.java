/*
 * Search response wrapping its goods as a product list.
 */
package com.lordavo.mobile.shop.data.goodslist.model;

import java.util.List;

public class JDSearchModel {

    public List<JDGoodsModel> product;

}
