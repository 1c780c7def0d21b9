/*
 * Supplies the home screen's data. Two loads delegate to helper repositories that are built on
 * first use; the others call HomeApi. Each HomeApi call is subscribed on ioScheduler, passed
 * through the shared response transformer and mapped to its result type. Results are delivered on
 * mainScheduler, so subscribers get their callbacks on the Android main thread.
 */
package app.data2;

import com.lordavo.mobile.shop.data.net.NetServiceManager;
import com.lordavo.mobile.shop.data.net.ResponseTransformers;

import app.entity.GoodsItem;
import com.lordavo.mobile.utils.JsonUtils;
import config.ShopConfigResult;
import app.config4.PayStatus;
import app.device.TabItem;
import app.device.DeviceDetail;
import app.device.DeviceSettingItem;
import app.config2.ServiceFactory;

import app.api.HomeApi;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.repository.ShopRepository;
import app.repository.ShopCache;

import app.parser.ResponseParser;

public class HomeRepository implements ShopRepository {

    /**
     * Public so callers can replace the schedulers; each load method reads these fields when it
     * builds its chain, so a change affects only chains built afterwards.
     */
    public Scheduler ioScheduler = Schedulers.io();
    public Scheduler mainScheduler = AndroidSchedulers.mainThread();

    public HomeApi service;
    public app.shop.ShopRepository bannerSource;
    public ShopCache categorySource;

    public HomeRepository() {
        super();
        // One HomeApi proxy is created per repository and shared by every network method below.
        this.service = NetServiceManager
            .getInstance().createService(HomeApi.class);
    }

    @Override
    public Single<GoodsItem> loadGoodsItem() {
        // Built on the first call and reused afterwards; the GoodsItem comes from that
        // repository's fetchShopConfig, not from HomeApi.
        if (this.bannerSource == null) {
            this.bannerSource = new app.shop.ShopRepository();
        }
        return this.bannerSource.fetchShopConfig();
    }

    @Override
    public Single<PayStatus> loadPayStatus() {
        // Same lazy pattern: the ShopCache from ServiceFactory.createCrashReporter is made once
        // and then supplies the pay status.
        if (this.categorySource == null) {
            this.categorySource = ServiceFactory.createCrashReporter();
        }
        return this.categorySource.getPayStatus();
    }

    @Override
    public Single<List<TabItem>> loadTabItems() {
        // The mapper casts whatever the transformer emits to ZYGoodsListModel, so any other type
        // fails the Single with a ClassCastException instead of throwing here.
        return service.getTabItems("", 1, 3)
            .subscribeOn(ioScheduler)
            .compose(ResponseTransformers.responseTransformer())
            .map(ResponseListUnwrapper.INSTANCE)
            .observeOn(mainScheduler);
    }

    @Override
    public Single<DeviceDetail> loadDeviceDetail() {
        return service.getDeviceDetail()
            .subscribeOn(ioScheduler)
            .compose(ResponseTransformers.responseTransformer())
            .map(ResponseUnwrapper.INSTANCE)
            .observeOn(mainScheduler);
    }

    @Override
    public Single<List<DeviceSettingItem>> loadDeviceSettingItems(int page, int size) {
        // The paging arguments pass straight through, and the parser turns the unwrapped reply
        // into DeviceSettingItem objects.
        return service.getSettingItems("23", page, size)
            .subscribeOn(ioScheduler)
            .compose(ResponseTransformers.responseTransformer())
            .map(ResponseParser::toDeviceSettingItems)
            .observeOn(mainScheduler);
    }

    /** The shop config's page address, from the same config as the device detail. */
    @Override
    public Single<ShopConfigResult> getShopConfig() {
        // Uses the same endpoint as loadDeviceDetail but binds the reply with Gson rather than
        // ResponseParser; each call builds its own chain.
        return service.getDeviceDetail()
            .subscribeOn(ioScheduler)
            .compose(ResponseTransformers.responseTransformer())
            .map(json -> JsonUtils.getGson().fromJson(json, ShopConfigResult.class))
            .observeOn(mainScheduler);
    }
}
