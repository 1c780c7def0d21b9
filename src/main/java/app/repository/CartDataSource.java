/*
 * Contract for the cart kept on the device: one stream of the product list, and completables to
 * save or delete a single product or a batch.
 */
package app.repository;

import com.lordavo.mobile.shop.domain.car.CarProductData;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

/**
 * The shop cart, kept on the device.
 */
public interface CartDataSource {

    Flowable<List<CarProductData>> observeProducts();

    Completable saveProduct(CarProductData data);

    Completable saveProducts(List<CarProductData> list);

    Completable deleteProduct(CarProductData data);

    Completable deleteProducts(List<CarProductData> list);
}
