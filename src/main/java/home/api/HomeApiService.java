package home.api;

import bj.c;
import bj.e_2;
import bj.f_2;
import bj.o_2;
import bj.t_2;

import com.lordavo.mobile.data.home.model.DoubleHouseModel;
import com.lordavo.mobile.domain.model.api.BshRespData;
import com.lordavo.mobile.domain.model.home.BusinessAppData;
import com.lordavo.mobile.domain.model.home.BusinessBlockData;
import com.lordavo.mobile.domain.model.home.GroupBuyGoodsData;
import com.lordavo.mobile.domain.model.home.HomeAppData;
import com.lordavo.mobile.domain.model.home.HomeProductAndRecommend;
import com.lordavo.mobile.domain.model.home.JDHuiJiaListData;
import com.lordavo.mobile.domain.model.home.RecommendData;
import com.lordavo.mobile.domain.model.home.SuperiorProductData;
import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.model.BshHttpResponse2;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Home screen endpoints. Paged calls take page and limit as strings rather than ints.
 */
public interface HomeApiService {

    /**
     * Returns an Observable, as getHomeAppList, getBusinessAppList and getBusinessBlockList do.
     * The other calls return a Single.
     */
    @o_2("bsh/backend/recommend/list/v18")
    @e_2
    Observable<BshHttpResponse<BshRespData<RecommendData>>> getRecommendList(@c("depId") String depId, @c("page") String page, @c("limit") String limit);

    @o_2("bsh/backend/mall/more/best/records/v18")
    @e_2
    Single<BshHttpResponse<BshRespData<SuperiorProductData>>> getBestRecords(@c("depId") String depId, @c("page") String page, @c("limit") String limit);

    @f_2("house/house/list/v18")
    Single<BshHttpResponse2<DoubleHouseModel>> getHouseList(@t_2("limit") String limit);

    @o_2("bsh/backend/public/application/list/v18")
    @e_2
    Observable<BshHttpResponse<BshRespData<HomeAppData>>> getHomeAppList(@c("depId") String depId, @c("page") String page, @c("limit") String limit);

    /**
     * Takes only depId. The payload is not wrapped in BshRespData.
     */
    @o_2("bsh/backend/mall/index/records/v18")
    @e_2
    Single<BshHttpResponse<HomeProductAndRecommend>> getMallIndex(@c("depId") String depId);

    /**
     * The only call here scoped by blockId as well as depId.
     */
    @o_2("bsh/backend/service/application/list/v18")
    @e_2
    Observable<BshHttpResponse<BshRespData<BusinessAppData>>> getBusinessAppList(@c("blockId") String blockId, @c("depId") String depId, @c("page") String page, @c("limit") String limit);

    @o_2("bsh/backend/mall/more/groups/records/v18")
    @e_2
    Single<BshHttpResponse<BshRespData<GroupBuyGoodsData>>> getGroupBuyGoodsList(@c("depId") String depId, @c("page") String page, @c("limit") String limit);

    @o_2("bsh/backend/service/application/top/v18")
    @e_2
    Observable<BshHttpResponse<BshRespData<BusinessBlockData>>> getBusinessBlockList(@c("depId") String depId, @c("page") String page, @c("limit") String limit);

    /**
     * Limits results with count instead of page and limit, and uses the BshHttpResponse2 wrapper
     * like getHouseList.
     */
    @f_2("bsh/backend/jdun/getProductList/v18")
    Single<BshHttpResponse2<JDHuiJiaListData>> getJdProductList(@t_2("depId") String depId, @t_2("count") String count);
}
