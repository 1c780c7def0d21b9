/*
 * Declares Retrofit endpoints for city and department lookups. Each call is sent as an HTTP POST
 * with a URL-encoded form body, and each returns an RxJava Single that emits the wrapped response
 * once or signals an error.
 */
package app.city;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.data.city.model.CityModel;
import com.lordavo.mobile.data.city.model.DepLocModel;
import com.lordavo.mobile.data.city.model.DistrictModel;
import com.lordavo.mobile.domain.model.api.BshRespData;
import com.lordavo.mobile.model.BshHttpResponse2;

import io.reactivex.Single;

import java.util.List;

public interface CityApi {
    @FormUrlEncoded
    @POST("bsh/backend/department/getCityByName/v18")
    Single<BshHttpResponse2<CityModel>> getCityByName(@Field("cityName") String cityName);

    @FormUrlEncoded
    @POST("bsh/backend/department/info/v18")
    Single<BshHttpResponse2<DepLocModel>> getDepartmentInfo(@Field("depId") String depID);

    @FormUrlEncoded
    @POST("bsh/backend/department/allCity/v18")
    Single<BshHttpResponse2<List<CityModel>>> getAllCities(@Field("token") String token);

    /**
     * The district list is wrapped twice: the outer response holds a data wrapper, which in turn
     * holds the district models.
     */
    @FormUrlEncoded
    @POST("bsh/backend/department/districts/v18")
    Single<BshHttpResponse2<BshRespData<DistrictModel>>> getDistricts(@Field("cityId") String cityId);
}
