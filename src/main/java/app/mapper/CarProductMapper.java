/*
 * Converts between the stored cart row and the cart screen's data object field by field. toData
 * and toEntity copy the same ten fields, so a round trip keeps exactly those, and the list
 * versions apply them element by element. Arguments must be non-null; a null list or element fails
 * on access.
 */
package app.mapper;

import com.lordavo.mobile.shop.domain.car.CarProductData;

import entity.CartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies cart rows to the cart screen's data and back.
 */
public abstract class CarProductMapper {

    public static CarProductData toData(CartItem item) {
        CarProductData data = new CarProductData();
        data.uid = item.getUid();
        data.productId = item.getProductId();
        data.skuId = item.getSkuId();
        data.productName = item.getProductName();
        data.skuName = item.getSkuName();
        data.buyCount = item.getBuyCount();
        data.shopType = item.getShopType();
        data.productImage = item.getProductImage();
        data.allStock = item.getAllStock();
        data.productPrice = item.getProductPrice();
        return data;
    }

    public static List<CarProductData> toDataList(List<CartItem> items) {
        // Sized to the input, so the list never grows while filling; output order matches input
        // order.
        List<CarProductData> list = new ArrayList<>(items.size());
        for (CartItem item : items) {
            list.add(toData(item));
        }
        return list;
    }

    /**
     * Inverse of toData; any CartItem field outside these ten keeps the value a new CartItem has.
     */
    public static CartItem toEntity(CarProductData data) {
        CartItem item = new CartItem();
        item.setUid(data.uid);
        item.setProductId(data.productId);
        item.setSkuId(data.skuId);
        item.setProductName(data.productName);
        item.setSkuName(data.skuName);
        item.setBuyCount(data.buyCount);
        item.setShopType(data.shopType);
        item.setProductImage(data.productImage);
        item.setAllStock(data.allStock);
        item.setProductPrice(data.productPrice);
        return item;
    }

    public static List<CartItem> toEntityList(List<CarProductData> list) {
        List<CartItem> items = new ArrayList<>(list.size());
        for (CarProductData data : list) {
            items.add(toEntity(data));
        }
        return items;
    }
}
