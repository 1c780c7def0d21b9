/*
 * Retrofit interface for the discovery lists. Both methods POST form-encoded fields to the same
 * path, with the same four fields: pushUserName, depIds, page and limit. They differ only in the
 * element type the response list is parsed into, WelfareBean or CommunityActivityBean.
 */
package com.lordavo.mobile.modules.discovery.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.modules.discovery.bean.CommunityActivityBean;
import com.lordavo.mobile.modules.discovery.bean.WelfareBean;

import io.reactivex.Flowable;

import java.util.List;

public interface DiscoveryNetApi {

    /**
     * Called from WelfareListActivity with a 1-based page and a limit of 15.
     */
    @FormUrlEncoded
    @POST("bsh/backend/activity-list/v18")
    Flowable<BshHttpResponse<List<WelfareBean>>> getWelfareList(@Field("pushUserName") String pushUserName,
                                                                @Field("depIds") String depIds,
                                                                @Field("page") int pageIndex,
                                                                @Field("limit") int pageSize);

    /**
     * Same request shape as getWelfareList; only the parsed item type differs.
     */
    @FormUrlEncoded
    @POST("bsh/backend/activity-list/v18")
    Flowable<BshHttpResponse<List<CommunityActivityBean>>> getActivityList(@Field("pushUserName") String pushUserName,
                                                                           @Field("depIds") String depIds,
                                                                           @Field("page") int pageIndex,
                                                                           @Field("limit") int pageSize);
}
