/*
 * ShopApi.check returns it; is_pay stays 0 when the answer lacks the key.
 */
package app.shop.entity;

/**
 * Whether an order is paid (1) or not (0).
 */
public class ShopListResponse {
    public int is_pay;
}
