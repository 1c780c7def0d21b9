/*
 * Repository for SelfOrderData built on a SelfOrderApi proxy, which the constructor creates once.
 * Each method calls the API, subscribes on ioScheduler, passes the result through
 * ResponseTransformers.responseTransformer() and delivers it on mainScheduler. The detail and list
 * calls also rewrite the returned objects in place before delivery. They turn the pay_type code
 * into a label and make goods image paths absolute against the service base URL.
 */
package selforder;

import android.text.TextUtils;

import api.SelfOrderApi;

import com.lordavo.mobile.shop.data.net.NetServiceManager;
import com.lordavo.mobile.shop.data.net.ResponseTransformers;
import com.lordavo.mobile.shop.domain.selforder.SelfOrderData;
import com.lordavo.mobile.shop.domain.selforder.SelfOrderGoodData;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelfOrderRepository {
    /**
     * Both schedulers are public and non-final, so they can be replaced before a call; each method
     * reads them when it builds its chain.
     */
    public Scheduler ioScheduler = Schedulers.io();
    public Scheduler mainScheduler = AndroidSchedulers.mainThread();
    public SelfOrderApi api;

    public SelfOrderRepository() {
        api = NetServiceManager.getInstance().createService(SelfOrderApi.class);
    }

    public static String resolveImageUrl(String image) {
        return resolveUrl(image);
    }

    /**
     * Null or empty input comes back unchanged, and a value that starts with http is kept as is.
     * Anything else is appended to getBaseUrl() with no separator handling. Example: "/img/a.png"
     * becomes getBaseUrl() + "/img/a.png", so a base that ends in a slash yields a double slash.
     */
    public static String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;
        if (url.startsWith("http")) {
            return url;
        } else {
            return NetServiceManager.getInstance().getBaseUrl() + url;
        }
    }

    /**
     * Only scheduling plus the shared transformer; the Object result is passed on without
     * inspection.
     */
    public Single<Object> submitOrder(String id) {
        return api.submitOrder(id)
                .subscribeOn(ioScheduler)
                .compose(ResponseTransformers.responseTransformer())
                .observeOn(mainScheduler);
    }

    /**
     * The map step sits before observeOn, so the rewrite runs before the hand-off to mainScheduler
     * and subscribers receive already-adjusted data; the object is mutated and the same instance
     * is returned.
     */
    public Single<SelfOrderData> getOrderDetail(String id) {
        return api.getOrderDetail(id)
                .subscribeOn(ioScheduler)
                .compose(ResponseTransformers.responseTransformer())
                .map(new Function<SelfOrderData, SelfOrderData>() {
                    @Override
                    public SelfOrderData apply(SelfOrderData selfOrderData) {
                        if (selfOrderData != null) {
                            // A null or empty remark is replaced with the placeholder "未填写".
                            if (TextUtils.isEmpty(selfOrderData.remark)) {
                                selfOrderData.remark = "未填写";
                            }
                            // Code-to-label rule: null or empty gives "", "1" gives "微信", and any
                            // other non-empty value gives "支付宝"; for example, "2" and "x" both
                            // become "支付宝".
                            selfOrderData.pay_type = TextUtils.isEmpty(selfOrderData.pay_type) ? "" :
                                    "1".equals(selfOrderData.pay_type) ? "微信" : "支付宝";
                            ArrayList<SelfOrderGoodData> good = selfOrderData.order_goods;
                            if (good != null) {
                                for (SelfOrderGoodData goodDay : good) {
                                    // Each goods image goes through resolveUrl, which makes
                                    // relative paths absolute.
                                    goodDay.goods_image = resolveImageUrl(goodDay.goods_image);
                                }
                            }
                        }
                        return selfOrderData;
                    }
                })
                .observeOn(mainScheduler);
    }

    /**
     * Applies the same in-place pay_type and image rewrite as getOrderDetail to every order in the
     * list, but leaves remark untouched.
     */
    public Single<List<SelfOrderData>> getOrderList(String start, String end, String order_status_id) {
        return api.getOrderList(start, end, order_status_id)
                .subscribeOn(ioScheduler)
                .compose(ResponseTransformers.responseTransformer())
                .map(new Function<List<SelfOrderData>, List<SelfOrderData>>() {
                    @Override
                    public List<SelfOrderData> apply(List<SelfOrderData> selfOrderData) {
                        if (selfOrderData != null) {
                            for (SelfOrderData orderData : selfOrderData) {
                                orderData.pay_type = TextUtils.isEmpty(orderData.pay_type) ? "" :
                                        "1".equals(orderData.pay_type) ? "微信" : "支付宝";
                                List<SelfOrderGoodData> order_goods = orderData.order_goods;
                                if (order_goods != null) {
                                    for (SelfOrderGoodData good : order_goods) {
                                        good.goods_image = resolveImageUrl(good.goods_image);
                                    }
                                }
                            }
                        }
                        return selfOrderData;
                    }
                })
                .observeOn(mainScheduler);
    }

    /**
     * Sends the id with cancel_reason; as in submitOrder, the result is not inspected here.
     */
    public Single<Object> updateOrder(String id, String cancel_reason) {
        return api.updateOrder(id, cancel_reason)
                .subscribeOn(ioScheduler)
                .compose(ResponseTransformers.responseTransformer())
                .observeOn(mainScheduler);
    }
}
