/*
 * Fetches shop config, user level and a preview code URL through UserApi and returns each as an
 * RxJava Single of app entities. Each chain unwraps the server response with ResponseTransformers,
 * converts it, runs the call on the io scheduler and delivers on the Android main thread.
 * resolveUrl is public and static, so it can also be used outside these chains to turn a relative
 * server path into a full address on NetServiceManager's base URL.
 */
package app.shop;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.datasource.ShopDataSource;
import app.userdata.UserInformation;
import app.userdata.UserDetail;
import app.entity.GoodsItem;
import app.entity.LabelValue;
import app.search.NullGuard;
import app.userapi.UserApi;

import com.lordavo.mobile.shop.data.net.NetServiceManager;
import com.lordavo.mobile.shop.data.net.ResponseTransformers;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ShopRepository implements ShopDataSource {
    /**
     * Created from NetServiceManager once, when each repository object is built.
     */
    public UserApi api = NetServiceManager.getInstance().createService(UserApi.class);

    @Override
    public Single<GoodsItem> fetchShopConfig() {
        // map sits before observeOn, so the conversion runs on the io thread; only one field of
        // the reply is copied into the new GoodsItem.
        return api.getUserInformation()
                .compose(ResponseTransformers.responseTransformer())
                .map(new Function<UserInformation, GoodsItem>() {
                    @Override
                    public GoodsItem apply(@NonNull UserInformation data) {
                        NullGuard.check(data);
                        GoodsItem item = new GoodsItem();
                        item.original_price = data.save_money;
                        return item;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<LabelValue> fetchUserInfo() {
        // Here observeOn comes before map, so the conversion runs on the main thread; label takes
        // level_name and value takes level.
        return api.getUser()
                .subscribeOn(Schedulers.io())
                .compose(ResponseTransformers.responseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<UserDetail, LabelValue>() {
                    @Override
                    public LabelValue apply(@NonNull UserDetail user) {
                        NullGuard.check(user);
                        LabelValue value = new LabelValue();
                        value.label = user.level_name;
                        value.value = user.level;
                        return value;
                    }
                });
    }

    @Override
    public Single<String> getPreviewUrl() {
        // Each returned URL goes through resolveUrl before delivery.
        return api.getWxaCode()
                .compose(ResponseTransformers.responseTransformer())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String url) {
                        url = resolveUrl(url);
                        return url;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Null or empty input is returned as is, and anything starting with http, which also covers
     * https, is kept. Otherwise the base URL is prefixed with no separator added, e.g. qr/a.png
     * becomes the base URL directly followed by qr/a.png.
     */
    public static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (url.startsWith("http")) {
            return url;
        }

        url = NetServiceManager.getInstance().getBaseUrl() + url;
        return url;
    }
}
