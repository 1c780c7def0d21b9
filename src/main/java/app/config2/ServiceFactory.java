package app.config2;

import android.content.Context;

import app.cart.CartRepository;
import app.search.SearchHistoryRepository;
import app.shop.ShopRepository;
import selforder.SelfOrderRepository;

import app.cache.Cache;

import app.service.ApiClient;
import app.service.CrashReporter;
import app.service.FileStore;
import app.service.PayApi;
import app.service.Policy;
import app.service.Sender;
import app.service.SearchRepository;

import app.api.ApiClientImpl;
import app.crash.CrashReporterImpl;
import app.pay.PayApiImpl;
import app.sender.SenderImpl;

import app.tracker.Tracker;

/**
 * Static factories; each call builds a new instance, and the Context and Cache arguments are
 * ignored except where passed on.
 */
public abstract class ServiceFactory {

    public static FileStore createFileStore(Context context) {
        // The FileStore is backed by CartRepository.
        return new CartRepository(context);
    }

    public static SearchRepository createStorage(Context context) {
        return new SearchHistoryRepository();
    }

    public static SearchRepository createConfiguredStorage(Context context, Cache cache) {
        return new SearchHistoryRepository(cache);
    }

    public static Tracker createTracker(Context context) {
        return new Tracker();
    }

    public static CrashReporter createCrashReporter() {
        return new CrashReporterImpl();
    }

    /**
     * Despite its name, this returns the PayApi implementation.
     */
    public static PayApi createEventBus() {
        return new PayApiImpl();
    }

    public static SelfOrderRepository createProvider(Context context) {
        return new SelfOrderRepository();
    }

    public static Sender createSender(Context context) {
        return new SenderImpl();
    }

    public static ApiClient createApiClient() {
        return new ApiClientImpl();
    }

    public static Policy createPolicy() {
        // The Policy is backed by ShopRepository.
        return new ShopRepository();
    }
}
