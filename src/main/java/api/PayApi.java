/*
 * A plain interface returning RxJava Singles with no Retrofit annotations, so its implementation
 * decides how each call reaches the server.
 */
package api;

import app.config4.PayStatus;
import app.search.model.FilterOption;
import app.search.model.RecordItem;
import app.search.model.SearchQuery;
import app.search.model.WxPayParams;

import io.reactivex.Single;

import java.util.List;

/**
 * Creates own-brand orders and pays them.
 */
public interface PayApi {

    Single<PayStatus> getPayStatus();

    Single<Boolean> check(String orderId);

    Single<RecordItem> getRecord(String tradeNo);

    Single<WxPayParams> getWxPayParams(String tradeNo);

    /**
     * Takes the goods, a coupon code and an address id, and emits the result as a FilterOption.
     */
    Single<FilterOption> submit(List<SearchQuery> goods, String couponCode, String addressId);
}
