/*
 * Category entry pairing a circle_category_id with its display name.
 */
package com.lordavo.mobile.shop.data.goodslist.model;

public class CircleCategoryModel {
    public String circle_category_id;
    public String name;

}
