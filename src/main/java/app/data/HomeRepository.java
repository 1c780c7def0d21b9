/*
 * Declares home-screen data access, mostly keyed by cityId, as Observable or Single reads plus
 * synchronous cache calls. getCachedHome returns HomeCacheData directly, with no stream.
 * cacheBusinessBlocks takes a list but no cityId, while clearHomeCache takes a cityId.
 */
package app.data;

import com.lordavo.mobile.domain.model.home.BusinessAppData;
import com.lordavo.mobile.domain.model.home.BusinessBlockData;
import com.lordavo.mobile.domain.model.home.DoubleRentTypeHouseContainer;
import com.lordavo.mobile.domain.model.home.GroupBuyGoodsData;
import com.lordavo.mobile.domain.model.home.HomeAppData;
import com.lordavo.mobile.domain.model.home.HomeCacheData;
import com.lordavo.mobile.domain.model.home.HomeProductAndRecommend;
import com.lordavo.mobile.domain.model.home.HotInformationData;
import com.lordavo.mobile.domain.model.home.JDHuiJiaListData;
import com.lordavo.mobile.domain.model.home.RecommendData;
import com.lordavo.mobile.domain.model.home.SuperiorProductData;
import com.lordavo.mobile.domain.model.house.MyHouseData;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface HomeRepository {
    Observable<List<HomeAppData>> getHomeApps(String cityId);

    Single<HomeProductAndRecommend> getHomeProductAndRecommend(String cityId);

    /**
     * Pages with int pageNum and pageSize and also narrows by appId.
     */
    Observable<List<BusinessAppData>> getBusinessApps(String cityId, String appId, int pageNum, int pageSize);

    Observable<List<RecommendData>> getRecommendList(String subCode, int pageNum, int pageSize);

    /**
     * Keyed by roomCode rather than cityId, unlike most methods here.
     */
    Single<DoubleRentTypeHouseContainer> getDoubleRentTypeHouses(String roomCode);

    Observable<List<HomeAppData>> getHomeAppsPage(String cityId, int pageNum, int pageSize);

    Observable<List<BusinessBlockData>> getBusinessBlocks(String cityId, int pageNum, int pageSize);

    Single<List<GroupBuyGoodsData>> getGroupBuyGoods(String cityId, String subCode, String imageUrl);

    Single<List<SuperiorProductData>> getSuperiorProducts(String cityId, String number, String amount);

    /**
     * Synchronous: any work the implementation does runs on the caller's thread.
     */
    HomeCacheData getCachedHome(String cityId);

    void cacheBusinessBlocks(List<BusinessBlockData> list);

    Single<JDHuiJiaListData> getJDHuiJiaList(String cityId, String cityName);

    Single<List<MyHouseData>> getHomeHouses(String cityId);

    /**
     * pageSize is typed Object, so any value compiles; pageOffset is a String.
     */
    Single<List<HotInformationData>> getHotInformation(Object pageSize, String cityId, String subCode, String pageOffset);

    void clearHomeCache(String cityId);
}
