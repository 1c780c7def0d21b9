package com.lordavo.mobile.shop;

import static com.lordavo.mobile.shop.ShopTestSupport.await;
import static com.lordavo.mobile.shop.ShopTestSupport.emptyCart;
import static org.junit.Assert.assertEquals;

import app.cart.CartRepository;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.shop.domain.car.CarProductData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The cart is kept in the shop's database; an order takes its products out of it. */
@RunWith(AppTestRunner.class)
public class ShopCartTest {

    static CarProductData product(String skuId, int count) {
        CarProductData data = new CarProductData();
        data.productId = "g" + skuId;
        data.skuId = skuId;
        data.productName = "Tea " + skuId;
        data.productPrice = "12.50";
        data.buyCount = count;
        return data;
    }

    @Test
    public void savedProductsStayUntilOrdered() {
        CartRepository cart = emptyCart();
        await(cart.saveProducts(Arrays.asList(product("s1", 2), product("s2", 1))));

        List<CarProductData> saved = await(cart.observeProducts().firstOrError());
        assertEquals(2, saved.size());
        assertEquals(2, saved.get(0).buyCount);

        saved.get(1).buyCount = 3;
        await(cart.saveProduct(saved.get(1)));
        await(cart.deleteProducts(Collections.singletonList(saved.get(0))));

        List<CarProductData> left = await(cart.observeProducts().firstOrError());
        assertEquals(1, left.size());
        assertEquals("s2", left.get(0).skuId);
        assertEquals(3, left.get(0).buyCount);
    }
}
