/*
 * ShopApi.submit returns it; order_number feeds both pay calls and order_id the paid check.
 */
package app.shop.entity;

/**
 * A created order: its id, its number (the trade number paid) and its total.
 */
public class OrderResponse {
    public String order_id;
    public String order_number;
    public String total_price;
}
