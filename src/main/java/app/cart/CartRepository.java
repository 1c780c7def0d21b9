/*
 * Stores the cart in the Room database from BShopDatabaseHolder, implementing CartDataSource. Each
 * method converts between CarProductData and database entities through CarProductMapper and runs
 * on the io scheduler. Writes are wrapped in Completable.fromAction, so nothing touches the
 * database until the returned Completable is subscribed.
 */
package app.cart;

import android.content.Context;

import com.lordavo.mobile.shop.data.db.BShopDatabase;
import com.lordavo.mobile.shop.data.db.BShopDatabaseHolder;
import com.lordavo.mobile.shop.domain.car.CarProductData;

import app.mapper.CarProductMapper;
import app.repository.CartDataSource;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CartRepository implements CartDataSource {

    public Context context;
    public BShopDatabase database;

    public static Scheduler getScheduler() {
        // Room refuses the main thread, so the cart is read and written on the io threads.
        return Schedulers.io();
    }

    public CartRepository(Context context) {
        this.context = context;
        database = BShopDatabaseHolder.getInstance(context);
    }

    @Override
    public Flowable<List<CarProductData>> observeProducts() {
        // Each list the DAO emits is converted to data objects, and subscribeOn moves the query
        // onto io threads.
        return database.getCarDao().observeAll().map(CarProductMapper::toDataList).subscribeOn(getScheduler());
    }

    @Override
    public Completable saveProduct(CarProductData data) {
        // An exception thrown by the DAO reaches the subscriber as onError rather than being
        // thrown to the caller.
        return Completable.fromAction(() -> database.getCarDao().insert(CarProductMapper.toEntity(data)))
                .subscribeOn(getScheduler());
    }

    @Override
    public Completable saveProducts(List<CarProductData> list) {
        // The whole list goes to the DAO in one insertAll call.
        return Completable.fromAction(() -> database.getCarDao().insertAll(CarProductMapper.toEntityList(list)))
                .subscribeOn(getScheduler());
    }

    @Override
    public Completable deleteProduct(CarProductData data) {
        return Completable.fromAction(() -> database.getCarDao().delete(CarProductMapper.toEntity(data)))
                .subscribeOn(getScheduler());
    }

    @Override
    public Completable deleteProducts(List<CarProductData> list) {
        // Removes the ordered products from the cart in one deleteAll call.
        return Completable.fromAction(() -> database.getCarDao().deleteAll(CarProductMapper.toEntityList(list)))
                .subscribeOn(getScheduler());
    }
}
