/*
 * Mutable holder that pairs one CarProductData, given at construction, with public display fields
 * such as image URL, price text, spec and tag.
 */
package cart;

import com.lordavo.mobile.shop.domain.car.CarProductData;

public class CartItemModel {
    public String imageUrl;
    public CharSequence priceText;
    public String subtitle, spec;
    public String tag;
    public CarProductData product;

    public CartItemModel(CarProductData product) {
        this.product = product;
    }


    public CarProductData getProduct() {
        return product;
    }
}
