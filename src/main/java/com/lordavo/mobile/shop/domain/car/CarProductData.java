/*
 * Serializable holder of public fields for one product entry: text ids, names, image and price,
 * plus integer buy count, shop type and stock.
 */
package com.lordavo.mobile.shop.domain.car;

import java.io.Serializable;

public class CarProductData implements Serializable {
    public long uid;
    public String productId;
    public String skuId;
    public String productName;
    public String skuName;
    public int buyCount;
    public int shopType;
    public String productImage;
    public int allStock;
    public String productPrice;
}
