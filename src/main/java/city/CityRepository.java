/*
 * Implements the city service by wrapping remote API calls in RxJava Singles and mapping the
 * responses to domain objects through CityMapper. Each public method subscribes on
 * subscribeScheduler and delivers its result on observeScheduler. getCityByLocation first
 * reverse-geocodes a coordinate over a direct HTTP call and picks a place name from the address.
 * It then looks that name up through the API. Single-object responses are unwrapped by
 * RxUtils.handleSingleResponse, while list responses go through responseToListTransformer.
 */
package city;

import android.util.Log;

import androidx.core.util.Pair;

import app.city.CityApi;
import app.data.CityService;
import app.data.ServiceLocator;
import app.mapper.CityMapper;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.data.R;
import com.lordavo.mobile.data.city.model.CityModel;
import com.lordavo.mobile.domain.model.api.BshRespData;
import com.lordavo.mobile.domain.model.city.CityAreaData;
import com.lordavo.mobile.domain.model.city.CityData;
import com.lordavo.mobile.domain.model.city.DepLocationData;
import com.lordavo.mobile.exception.InvalidException;
import com.lordavo.mobile.model.IHttpResponse;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.StringUtils2;

import httpclient.HttpClientFactory;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class CityRepository implements CityService {

    public CityApi api;
    public Scheduler subscribeScheduler;
    public Scheduler observeScheduler;

    /**
     * serviceLocator must be non-null for any API-backed method to work, because api is left null
     * otherwise.
     */
    public CityRepository (ServiceLocator serviceLocator, Scheduler subscribeScheduler, Scheduler observeScheduler){
        super();
        if (serviceLocator != null){
            api = serviceLocator.getService(CityApi.class);
        }
        this.observeScheduler = observeScheduler;
        this.subscribeScheduler = subscribeScheduler;
    }

    /**
     * 解析 Data 是列表类型的返回结果
     */
    public static <T> SingleTransformer<IHttpResponse<BshRespData<T>>, List<T>> responseToListTransformer(){
        return new SingleTransformer<IHttpResponse<BshRespData<T>>, List<T>>() {
            @Override
            public SingleSource<List<T>> apply(Single<IHttpResponse<BshRespData<T>>> upstream) {
                return upstream.flatMap(new Function<IHttpResponse<BshRespData<T>>, SingleSource<? extends List<T>>>() {
                    @Override
                    public SingleSource<? extends List<T>> apply(IHttpResponse<BshRespData<T>> response) throws Exception {
                        // A null response becomes an error carrying the app's localized
                        // unknown-error text. An unsuccessful response becomes an error carrying
                        // the server message. A successful response emits the records list of its
                        // data.
                        if(response != null) {
                            if(response.isSuccessful()) {
                                return Single.just(response.getData().records);
                            } else {
                                return Single.error(new Exception(response.getMessage()));
                            }
                        }
                        return Single.error(new Exception(BaseApplication.getRealApplication().getResources()
                                .getString(R.string.common_error_unknown)));
                    }
                });
            }
        };
    }

    /**
     * Sets no schedulers of its own, so inside getCityByLocation it runs on whatever thread emits
     * the geocoded name.
     */
    private Single<CityModel> fetchCityByName(String cityName) {
        return api.getCityByName(cityName)
                .compose(RxUtils.handleSingleResponse());
    }

    @Override
    public Single<List<CityData>> getCities(){
        // subscribeOn sits before compose but still applies to the whole upstream chain, so the
        // request is made on subscribeScheduler.
        return api.getAllCities(null).subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse()).map(CityMapper::toCityList)
                .observeOn(observeScheduler);
    }

    @Override
    public Single<CityData> getCityByLocation(double longitude, double latitude) {
        // The blocking geocode request runs inside this flatMap on subscribeScheduler, because the
        // later subscribeOn governs subscription of the whole upstream chain.
        return Single.just(new Pair<>(longitude, latitude))
                .flatMap(new Function<Pair<Double, Double>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(Pair<Double, Double> pair) {
                        // Longitude goes first and latitude second, each printed with
                        // Double.toString, for example 121.47,31.23.
                        String url = String.format("https://restapi.amap.com/v3/geocode/regeo?key=YOUR_AMAP_KEY&location=%s,%s",
                                pair.first, pair.second);
                        Request request = new Request.Builder().url(url).build();
                        // execute blocks the current thread until the response arrives.
                        try {
                            Response rep  = HttpClientFactory.getClient().newCall(request).execute();
                            if(rep.isSuccessful()) {
                                JSONObject obj = JsonUtils.parseJsonObject(rep.body().string());
                                // The address is read only when status is 1. Any other status, a
                                // failed HTTP code or no usable name falls through to
                                // InvalidException.
                                if(JsonUtils.getInt(obj, "status") == 1) {
                                    JSONObject regecode = JsonUtils.getJSONObject(obj, "regeocode");
                                    JSONObject address = JsonUtils.getJSONObject(regecode, "addressComponent");
                                    String province = JsonUtils.getString(address, "province");
                                    String city = JsonUtils.getString(address, "city");
                                    String district = JsonUtils.getString(address, "district");
                                    // Names are chosen in order: a province containing 市 is
                                    // returned as is, otherwise the city, otherwise the district.
                                    // For example, province 广东省 with city 深圳市 yields 深圳市.
                                    if (province != null && province.contains("市")) {
                                        return Single.just(province);
                                    }
                                    if (!StringUtils2.isEmpty(city)) {
                                        return Single.just(city);
                                    }
                                    if (!StringUtils2.isEmpty(district)) {
                                        return Single.just(district);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // The IOException is logged and not propagated, so the subscriber sees
                            // InvalidException instead.
                            Log.e("Bsh.RentList", "search city error", e);
                        }
                        return Single.error(new InvalidException());
                    }
                })
                .subscribeOn(subscribeScheduler)
                .flatMap(cityName -> fetchCityByName(cityName))
                .map(CityMapper::toCityData)
                .observeOn(observeScheduler);
    }

    @Override
    public Single<DepLocationData> getDepLocation(String cityId){
        // Follows the same shape as getCities: fetch, unwrap, map to DepLocationData, then deliver
        // on observeScheduler.
        return api.getDepartmentInfo(cityId).subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse()).map(CityMapper::toDepLocation)
                .observeOn(observeScheduler);
    }

    @Override
    public Single<List<CityAreaData>> getCityAreas(String cityId) {
        // Uses responseToListTransformer, so an unsuccessful response fails with the server's
        // message before any area mapping runs.
        return api.getDistricts(cityId).subscribeOn(subscribeScheduler)
                .compose(responseToListTransformer()).map(CityMapper::toCityAreas)
                .observeOn(observeScheduler);
    }
}
