/*
 * Retrofit interface returning RxJava Singles: a GET for an ad slot's list within a department,
 * and a POST of a report map as the request body.
 */
package api;

import com.lordavo.mobile.data.lindao.model.LDAdModel;
import com.lordavo.mobile.data.lindao.model.LDResponse;
import com.lordavo.mobile.model.BshHttpResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The recommendation ads of an ad slot in a community, and the reports of their shows and clicks.
 */
public interface LindaoApi {

    @GET("lindao/ad/list")
    Single<BshHttpResponse<List<LDAdModel>>> getAdList(@Query("adSlotId") String adSlotId, @Query("depId") String depId);

    /**
     * The whole map is serialized as the body, so its keys become the report's field names.
     */
    @POST("lindao/ad/report")
    Single<LDResponse> uploadReports(@Body Map<String, Object> reports);
}
