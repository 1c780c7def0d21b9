/*
 * A Room entity stored in table bshop_car. Each private field maps to the column named in its
 * ColumnInfo, and Room reads and writes it through the getters and setters, so these must keep
 * their bean names. Prices are kept as text and counts as ints; nothing here checks one value
 * against another.
 */
package entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the shop cart (table bshop_car): a goods SKU and how many of it to buy.
 */
@Entity(tableName = "bshop_car")
public class CartItem {

    /**
     * Row key that Room assigns on insert while uid is still 0. A row read back carries its stored
     * id, which Room's update and delete use to find the row.
     */
    @PrimaryKey(autoGenerate = true)
    private long uid;
    @ColumnInfo(name = "product_image")
    private String productImage;
    /**
     * Product and SKU ids are separate columns, so one product can fill several rows, one for each
     * SKU.
     */
    @ColumnInfo(name = "product_id")
    private String productId;
    @ColumnInfo(name = "product_name")
    private String productName;
    /**
     * Kept as text exactly as given, so any total over cart rows has to parse it first.
     */
    @ColumnInfo(name = "product_price")
    private String productPrice;
    @ColumnInfo(name = "shop_type")
    private int shopType;
    @ColumnInfo(name = "sku_name")
    private String skuName;
    @ColumnInfo(name = "sku_id")
    private String skuId;
    /**
     * Quantity of this SKU to buy. Nothing here keeps it above zero or within allStock.
     */
    @ColumnInfo(name = "buy_count")
    private int buyCount;
    /**
     * Stock figure stored with the row. It is not refreshed here, so it keeps whatever value was
     * set when the row was last written.
     */
    @ColumnInfo(name = "all_stock")
    private int allStock;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getAllStock() {
        return allStock;
    }

    public void setAllStock(int allStock) {
        this.allStock = allStock;
    }
}
