/*
 * Generic page wrapper; per_page is a String while the other counters are ints.
 */
package com.lordavo.mobile.shop.data.goodslist.model;

import java.util.List;

/**
 线上商品
 */

public class ListModel<Data> {

    public int current_page;

    public List<Data> data;

    public int total;

    public String per_page;

    public int last_page;
}
