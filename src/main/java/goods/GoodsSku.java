/*
 * Public fields for one SKU; prices stay as text.
 */
package goods;

/**
 * One spec of own-brand goods, with its own price, stock and picture.
 */
public class GoodsSku {
    /**
     * The JSON key goods_sku_id maps to id; the other fields keep their own names.
     */
    @com.google.gson.annotations.SerializedName("goods_sku_id")
    public String id;
    public String name;
    public String price;
    public int stock;
    public String image;
}
