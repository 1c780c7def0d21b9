/*
 * Implements PayApi over the Retrofit ShopApi. Each network method runs the call on the io
 * scheduler, unwraps it with ResponseTransformers.responseTransformer, copies fields into an app
 * model and delivers on the Android main thread. Pay status is not fetched here but delegated to a
 * cache created on first use. submit first serialises the cart lines to a JSON string, then posts
 * it.
 */
package app.shop.repository;

import com.lordavo.mobile.shop.data.net.BShopHttpResponse;
import com.lordavo.mobile.shop.data.net.NetServiceManager;
import com.lordavo.mobile.shop.data.net.ResponseTransformers;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.config2.ServiceFactory;
import app.config4.PayStatus;
import app.search.NullGuard;
import app.search.model.FilterOption;
import app.search.model.RecordItem;
import app.search.model.SearchQuery;
import app.search.model.WxPayParams;
import app.shop.api.ShopApi;
import app.shop.entity.OrderResponse;
import app.shop.entity.ShopDetailResponse;
import app.shop.entity.ShopListResponse;
import app.shop.entity.SummaryResponse;
import api.PayApi;
import app.repository.ShopCache;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class ShopRepository implements PayApi {

	/**
	 * Created once per repository instance when it is constructed.
	 */
	public ShopApi api = NetServiceManager.getInstance().createService(ShopApi.class);

	/**
	 * Filled lazily by getPayStatus and reused on later calls.
	 */
	public ShopCache cache;

	public static Boolean parseBoolean(ShopListResponse response) {
		// Only the value 1 maps to true; 0, 2 or any other value maps to false.
		return response.is_pay == 1;
	}

	@Override
	public Single<PayStatus> getPayStatus() {
		if (cache == null) {
			cache = ServiceFactory.createCrashReporter();
		}
		return cache.getPayStatus();
	}

	@Override
	public Single<Boolean> check(String id) {
		// Result is true when the shop entry reports is_pay as 1, via ResponseCheckMapper.
		return api
			.check(id)
			.compose(ResponseTransformers.responseTransformer())
			.map(ResponseCheckMapper.INSTANCE)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Single<RecordItem> getRecord(String token) {
		// Only order_info is carried over, into the record title; other detail fields are dropped.
		return api.getDetail(token)
					.compose(ResponseTransformers.responseTransformer())
					.map(new Function<ShopDetailResponse, RecordItem>() {
						public RecordItem convert(ShopDetailResponse response) {
							RecordItem item = new RecordItem();
							item.title = response.order_info;
							return item;
						}

						@Override
						public RecordItem apply(ShopDetailResponse response) {
							return convert(response);
						}
					})
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Single<WxPayParams> getWxPayParams(String orderToken) {
		// The seven payment fields are copied unchanged, for example response.prepayid into
		// prepayId.
		return api.getSummary(orderToken)
				.compose(ResponseTransformers.responseTransformer())
				.map(new Function<SummaryResponse, WxPayParams>() {
					public WxPayParams convert(SummaryResponse response) {
						WxPayParams params = new WxPayParams();
						params.appId = response.appid;
						params.partnerId = response.partnerid;
						params.prepayId = response.prepayid;
						params.nonceStr = response.noncestr;
						params.timeStamp = response.timestamp;
						params.packageValue = response.packageValue;
						params.sign = response.sign;
						return params;
					}

					@Override
					public WxPayParams apply(SummaryResponse response) {
						return convert(response);
					}
				}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public static Boolean toBoolean(ShopListResponse shopListResponse) {
		return parseBoolean(shopListResponse);
	}

	@Override
	public Single<FilterOption> submit(final List<SearchQuery> data, final String shopId, final String addressId) {
		// Building the JSON inside fromCallable makes it run on the io thread, since subscribeOn
		// applies to the whole chain. Two queries give
		// [{"goods_sku_id":k1,"amount":t1},{"goods_sku_id":k2,"amount":t2}]; an empty list gives
		// "[]".
		return Single.fromCallable(new Callable<String>() {
			@Override
			public String call() throws Exception {
				JsonArray arr = new JsonArray();
				for (SearchQuery item : data) {
					JsonObject obj = new JsonObject();
					obj.addProperty("goods_sku_id", item.keyword);
					obj.addProperty("amount", item.type);
					arr.add(obj);
				}
				return arr.toString();
			}
		}).flatMap(new Function<String, SingleSource<BShopHttpResponse<OrderResponse>>>() {
			@Override
			public SingleSource<BShopHttpResponse<OrderResponse>> apply(String json) {
				// The request is only sent after the JSON string exists, so a serialisation error
				// skips the network call.
				return api.submit(shopId, addressId, json);
			}
		})
		.compose(ResponseTransformers.responseTransformer())
		.map(new Function<OrderResponse, FilterOption>() {
			// Order id, order number and total price are stored in name, code and description.
			public FilterOption convert(OrderResponse response) {
				FilterOption option = new FilterOption();
				option.name = response.order_id;
				option.code = response.order_number;
				option.description = response.total_price;
				return option;
			}

			@Override
			public FilterOption apply(OrderResponse response) {
				return convert(response);
			}
		}).subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread());
	}
}
