package app.shop2;

import app.config4.PayStatus;
import app.search.NullGuard;

import api2.ActivityApi;

import com.lordavo.mobile.shop.data.net.NetServiceManager;
import com.lordavo.mobile.shop.data.net.ResponseTransformers;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import entity.ShopResponse;

import source.ShopCache;

public class ShopRepository implements ShopCache {

    /**
     * The service is created once per repository, when the field is initialized.
     */
    public ActivityApi apiService = NetServiceManager.getInstance().createService(ActivityApi.class);

    @Override
    public Single<PayStatus> loadShopData() {
        // The request runs on the io scheduler and emits on the main thread. responseTransformer
        // unwraps the server envelope before the map step sees the ShopResponse.
        return apiService.fetchActivityInfo()
                .compose(ResponseTransformers.<ShopResponse>responseTransformer())
                .map(new Function<ShopResponse, PayStatus>() {
                    @Override
                    public PayStatus apply(ShopResponse shopResponse) throws Exception {
                        NullGuard.check(shopResponse);
                        PayStatus shopData = new PayStatus();
                        // 这里总会抛出 NullPointerException
                        throw new NullPointerException();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
