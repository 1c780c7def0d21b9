/*
 * Retrofit declarations for the tracking backend: both calls POST form fields that include the
 * session token and return a Flowable of BshHttpResponse2, which CountDataReporter reduces to one
 * result with singleOrError.
 */
package business;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.business.countdata.ServiceTimeData;
import com.lordavo.mobile.model.BshHttpResponse2;

import io.reactivex.Flowable;

public interface CountDataApi {
    /**
     * 获取服务器时间
     */
    @FormUrlEncoded
    @POST("bsh/backend/sys/currentTime/v18")
    Flowable<BshHttpResponse2<ServiceTimeData>> fetchServiceTime(@Field("token") String token);

    /**
     * 上报埋点数据
     *
     * @param countData 埋点数据
     */
    @FormUrlEncoded
    @POST("bsh/backend/new/report/index/v18")
    Flowable<BshHttpResponse2> reportCountData(@Field("countData") String countData, @Field("token") String token);
}
