/*
 * A plain record; prices and counts are strings, shown as sent with no parsing here.
 */
package entity;

/**
 * One own-brand goods row.
 */
public class ProductData {
    public String id;
    public String image;
    public String title;
    public String description;
    public String price;
    public String originalPrice;
    public String saveAmount;
    public String shareAmount;
    public String soldCount;
}
