/*
 * Retrofit contract for the post-list request: a form-encoded POST carrying a circle number and
 * paging values, returning a Flowable of the wrapped list.
 */
package com.lordavo.mobile.modules.publish.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.modules.publish.bean.PublishBean;

import io.reactivex.Flowable;

import java.util.List;

public interface PublishApi {
    /**
     * The Java parameter pageSize is sent under the form key "limit", and page under "page".
     */
    @FormUrlEncoded
    @POST("circle/topic/my-dep/v18")
    Flowable<BshHttpResponse<List<PublishBean>>> getMyPublishList(@Field("circleNo") String circleNo, @Field("page") int page, @Field("limit") int pageSize);
}
