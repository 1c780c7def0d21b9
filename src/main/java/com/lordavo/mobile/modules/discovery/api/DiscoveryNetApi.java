package com.lordavo.mobile.modules.discovery.api;

import bj.c;
import bj.e_2;
import bj.o_2;

import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.modules.discovery.bean.CommunityActivityBean;
import com.lordavo.mobile.modules.discovery.bean.WelfareBean;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Both calls hit the same endpoint with the same parameters and differ only in the bean type each
 * list item is parsed into. "page" is sent 1-based by WelfareListActivity (pageIndex + 1), and
 * "limit" is the page size.
 */
public interface DiscoveryNetApi {

    @e_2
    @o_2("bsh/backend/activity-list/v18")
    Flowable<BshHttpResponse<List<WelfareBean>>> getWelfareList(@c("pushUserName") String pushUserName,
                                                                @c("depIds") String depIds,
                                                                @c("page") int pageIndex,
                                                                @c("limit") int pageSize);

    @e_2
    @o_2("bsh/backend/activity-list/v18")
    Flowable<BshHttpResponse<List<CommunityActivityBean>>> getActivityList(@c("pushUserName") String pushUserName,
                                                                           @c("depIds") String depIds,
                                                                           @c("page") int pageIndex,
                                                                           @c("limit") int pageSize);
}
