package com.lordavo.mobile.shop.data.address.model;

/**
 * 地址
 */

public class AddressModel {
    public String user_address_id; // 地址id
    public String name; // 收货人姓名
    public String mobile; // 收货人电话
    public String province; // 省
    public String city; // 市
    public String area; // 区
    public String address; // 街道
    /**
     * Note the order: 0 is the default address and 1 is an ordinary one.
     */
    public String status; // 默认地址或普通地址(0、默认 1、普通)
}
