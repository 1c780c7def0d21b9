/*
 * One page of addresses with current page, total count and page count.
 */
package com.lordavo.mobile.shop.data.address.model;

import java.util.List;

/**
 * 获取地址列表
 */

public class AddressListModel {
    public int current_page;
    public int total; // 总条数
    public int last_page; // 总页数
    /* 地址列表*/
    public List<AddressModel> data;
}
