/*
 * Declares two form-encoded POST calls for reporting, built by Retrofit and returned as RxJava
 * Observables. Each argument is sent as the form field named in its annotation. With Retrofit the
 * request runs when the Observable is subscribed to.
 */
package app.report.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.model.BshHttpResponse2;

import io.reactivex.Observable;

public interface ReportApi {
    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     */
    @FormUrlEncoded
    @POST("bsh/backend/report/event/v18")
    Observable<BshHttpResponse2> reportEvent(@Field("userNo") String userNo, @Field("name") String name, @Field("time") String time, @Field("data") String data);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL; the response type also differs from reportEvent's.
     */
    @FormUrlEncoded
    @POST("/bsh/backend/report/index/v18")
    Observable<BshHttpResponse> reportIndex(@Field("applicationId") String applicationId, @Field("applicationType") String applicationType, @Field("dateTime") String dateTime, @Field("depId") String depId, @Field("mobileNo") String mobileNo, @Field("userNo") String userNo, @Field("visitType") String visitType, @Field("imei") String imei);
}
