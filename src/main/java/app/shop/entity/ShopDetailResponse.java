/*
 * ShopApi.getDetail returns it, filled from the ali_pay answer.
 */
package app.shop.entity;

/**
 * The signed order string that the Alipay SDK pays.
 */
public class ShopDetailResponse {
    public String order_info;
}
