/*
 * Fetches activity info from the network and turns it into a PayStatus for callers of
 * getPayStatus. The response first passes through the shared response transformer. A map step then
 * checks it with NullGuard and copies its fields into a new PayStatus. The request and mapping run
 * on the io scheduler, and the result is delivered on the Android main thread.
 */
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

import app.repository.ShopCache;

public class ShopRepository implements ShopCache {

    /**
     * Created once per repository instance, when the field is initialized.
     */
    public ActivityApi apiService = NetServiceManager.getInstance().createService(ActivityApi.class);

    @Override
    public Single<PayStatus> getPayStatus() {
        return apiService.fetchActivityInfo()
                .compose(ResponseTransformers.<ShopResponse>responseTransformer())
                .map(new Function<ShopResponse, PayStatus>() {
                    @Override
                    public PayStatus apply(ShopResponse shopResponse) throws Exception {
                        NullGuard.check(shopResponse);
                        PayStatus shopData = new PayStatus();
                        // Each flag compares against 1 exactly, so 0, 2 or any other value becomes
                        // false.
                        shopData.enabled = shopResponse.is_open == 1;
                        shopData.visible = shopResponse.is_show == 1;
                        shopData.required = shopResponse.is_new == 1;
                        // title holds the response's activity_id, and subtitle holds its share
                        // title.
                        shopData.title = shopResponse.activity_id;
                        shopData.subtitle = shopResponse.share_title;
                        return shopData;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
