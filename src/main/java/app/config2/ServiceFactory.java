/*
 * Maps each requested interface to a concrete implementation and returns a new object on every
 * call, so callers hold only the interface type. Go by the return types rather than the method
 * names: for example, createEventBus returns a PayApi, and createSender returns a ShopRepository
 * backed by HomeRepository. Several methods take a Context that they do not use.
 */
package app.config2;

import android.content.Context;

import app.cart.CartRepository;
import app.search.SearchHistoryRepository;
import selforder.SelfOrderRepository;

import app.cache.Cache;

import repository.OrderSourceRepository;
import app.repository.ShopCache;
import app.repository.CartDataSource;
import api.PayApi;
import app.datasource.ShopDataSource;
import app.data2.HomeRepository;
import app.repository.ShopRepository;
import app.repository.SearchRepository;

import app.api.ApiClientImpl;

import app.shop3.ShopDataRepository;

public abstract class ServiceFactory {

    public static CartDataSource createFileStore(Context context) {
        return new CartRepository(context);
    }

    public static SearchRepository createStorage(Context context) {
        return new SearchHistoryRepository();
    }

    /**
     * Builds the same repository type as createStorage, but passes in the supplied cache;
     * createStorage uses the no-argument constructor.
     */
    public static SearchRepository createConfiguredStorage(Context context, Cache cache) {
        return new SearchHistoryRepository(cache);
    }

    public static ShopDataRepository createTracker(Context context) {
        return new ShopDataRepository();
    }

    /**
     * This method, createEventBus and createPolicy each build a different class named
     * ShopRepository, told apart only by package.
     */
    public static ShopCache createCrashReporter() {
        return new app.shop2.ShopRepository();
    }

    public static PayApi createEventBus() {
        return new app.shop.repository.ShopRepository();
    }

    public static SelfOrderRepository createProvider(Context context) {
        return new SelfOrderRepository();
    }

    public static ShopRepository createSender(Context context) {
        return new HomeRepository();
    }

    public static OrderSourceRepository createApiClient() {
        return new ApiClientImpl();
    }

    public static ShopDataSource createPolicy() {
        return new app.shop.ShopRepository();
    }
}
