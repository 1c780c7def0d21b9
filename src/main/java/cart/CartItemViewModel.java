/*
 * Mutable holder that pairs one CarProductData, set at construction, with display text, quantity
 * and maxQuantity ints and a selected flag; nothing here keeps quantity within maxQuantity.
 */
package cart;

import com.lordavo.mobile.shop.domain.car.CarProductData;

public class CartItemViewModel {
    public String imageUrl;
    public CharSequence title, priceText;
    public String subtitle, spec;
    public int quantity;
    public int maxQuantity;
    public boolean selected;
    public CarProductData product;

    public CartItemViewModel(CarProductData product) {
        this.product = product;
    }


    public CarProductData getProduct() {
        return product;
    }
}
